package io.rong.imkit.model;

/**
 * Stand-in for RongCloud IMKit's RErrorCode (the IM SDK is not served): why a kit call failed.
 */
public enum RErrorCode {
    RC_CONN_TOKEN_INCORRECT(31004, "token incorrect"),
    IPC_DISCONNECT(-2, "not connected"),
    PARAMETER_ERROR(33003, "parameter error"),
    RC_CONNECTION_EXIST(34001, "connection exists"),
    UNKNOWN(-1, "unknown");

    private final int code;
    private final String message;

    RErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The value with this code, else UNKNOWN. */
    public static RErrorCode valueOf(int code) {
        for (RErrorCode value : values()) {
            if (value.code == code) {
                return value;
            }
        }
        return UNKNOWN;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

package io.rong.imkit.model;

/**
 * Stand-in for RongCloud IMKit's RErrorCode (the IM SDK is not served): why a kit call failed.
 */
public enum RErrorCode {
    RC_CONN_TOKEN_INCORRECT(31004, "token incorrect"),
    IPC_DISCONNECT(-2, "not connected"),
    PARAMETER_ERROR(33003, "parameter error");

    private final int code;
    private final String message;

    RErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

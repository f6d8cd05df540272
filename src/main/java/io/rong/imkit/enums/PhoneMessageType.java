package io.rong.imkit.enums;

/**
 * The type codes carried by GetPhoneMessage and ReportMessage: what a phone-number request or
 * answer says. The item providers switch on getCode().
 */
public enum PhoneMessageType {
    获取电话(1),
    发送电话(2),
    请求获取电话已发送(3),
    电话已发送(4),
    号码对方拒绝查看(5),
    号码对方已同意(6),
    对方拒绝了您的请求(7),
    已同意电话已发送(8),
    举报(9);

    private final int code;

    PhoneMessageType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

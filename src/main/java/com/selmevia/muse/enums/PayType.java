package com.selmevia.muse.enums;

/**
 * Payment channel; the code is sent as payType.
 */
public enum PayType {
    微信支付(1), 支付宝支付(2);

    private final int code;

    PayType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

package com.selmevia.muse.enums;

/**
 * Bill filter; the code is the type sent with the bill query (0 all, 1 top-ups, 2 withdrawals).
 */
public enum RechargeType {
    全部(0), 充值(1), 提现(2);

    private final int code;

    RechargeType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

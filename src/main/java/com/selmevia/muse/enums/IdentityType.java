package com.selmevia.muse.enums;

/**
 * Kind of certification. The code is sent as the type of a profession submission; nationality
 * (0 Chinese, 1 foreign: passport instead of ID card) is chosen by the user before the form opens.
 * Like every enum it travels in Intents as a Serializable.
 */
public enum IdentityType {
    实名认证(0), 职业认证(1), 模特认证(2), 企业机构(3);

    private final int code;
    private int nationality;

    IdentityType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public int getNationality() {
        return nationality;
    }

    public void setNationality(int nationality) {
        this.nationality = nationality;
    }
}

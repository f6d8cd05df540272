package com.selmevia.muse.mine.data.model;

/**
 * The bank card bound for withdrawals.
 */
public class BankInfoModel {
    private String ucId;
    private String name;
    private String bankName;
    private String bankNo;

    public String getUcId() {
        return ucId;
    }

    public String getName() {
        return name;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankNo() {
        return bankNo;
    }
}

package com.selmevia.muse.mine.data.model;

/**
 * A bank of the bank list.
 */
public class BankModel {
    private String bankCode;
    private String bankName;

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }
}

/*
 * Binding data returned by getUserBindInfo: three single-value aly fields plus a list of
 * BankInfoModel entries, with Serializable letting it be carried whole.
 */
package com.selmevia.muse.mine.data.model;

import java.io.Serializable;
import java.util.ArrayList;

public class UserBindInfo implements Serializable {
    private String alyName;
    private String alyId;
    private String alyPhone;
    /**
     * The field stays null until setBanks runs. getBanks returns this same list, so changes made
     * through it change this object.
     */
    private ArrayList<BankInfoModel> banks;

    public String getAlyName() {
        return alyName;
    }

    public void setAlyName(String alyName) {
        this.alyName = alyName;
    }

    public String getAlyId() {
        return alyId;
    }

    public void setAlyId(String alyId) {
        this.alyId = alyId;
    }

    public String getAlyPhone() {
        return alyPhone;
    }

    public void setAlyPhone(String alyPhone) {
        this.alyPhone = alyPhone;
    }

    public ArrayList<BankInfoModel> getBanks() {
        return banks;
    }

    public void setBanks(ArrayList<BankInfoModel> banks) {
        this.banks = banks;
    }
}

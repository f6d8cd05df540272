package com.selmevia.muse.mine.data.model;

import com.selmevia.muse.base.BaseEntity;

import java.util.ArrayList;

/**
 * Response of getUserMoney: a BaseEntity holding a BillModel list, plus userMoney kept as a
 * String.
 */
public class CashDepositModel extends BaseEntity<ArrayList<BillModel>> {

    private String userMoney;

    public String getUserMoney() {
        return userMoney;
    }

    public void setUserMoney(String userMoney) {
        this.userMoney = userMoney;
    }
}

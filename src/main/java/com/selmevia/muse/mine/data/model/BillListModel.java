/*
 * Bill response returned by getAllBill: BaseEntity carries the list of BillModel entries, and two
 * doubles, payMoney and rechargeMoney, sit alongside it.
 */
package com.selmevia.muse.mine.data.model;

import com.selmevia.muse.base.BaseEntity;

import java.util.ArrayList;

public class BillListModel extends BaseEntity<ArrayList<BillModel>> {
    private double payMoney;
    private double rechargeMoney;

    public double getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public double getRechargeMoney() {
        return rechargeMoney;
    }

    public void setRechargeMoney(double rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }
}

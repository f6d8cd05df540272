package com.selmevia.muse.mine.data.model;

/**
 * One deposit or withdrawal: orderType 0 top-up, else withdrawal; payStatus 0/1 pending, 2 agreed,
 * 3 refused.
 */
public class BillModel {
    private int orderType;
    private int payStatus;
    private String payTime;
    private String orderPrice;
    private String userPrice;

    public int getOrderType() {
        return orderType;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public String getUserPrice() {
        return userPrice;
    }
}

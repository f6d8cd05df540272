/*
 * Serializable data holder with six fields (cover, dataId, id, jumpType, pushId and showTime),
 * each with a plain getter and setter. Being Serializable lets it travel in an Intent extra or a
 * Bundle.
 */
package com.selmevia.muse.retrofit.data.model;

import java.io.Serializable;

public class AdvModel implements Serializable {

    private String cover;
    /**
     * dataId is a String while id and pushId are int, so it cannot be compared to them without
     * conversion.
     */
    private String dataId;
    private int id;
    private int jumpType;
    private int pushId;
    private int showTime;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public int getPushId() {
        return pushId;
    }

    public void setPushId(int pushId) {
        this.pushId = pushId;
    }

    public int getShowTime() {
        return showTime;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }
}

package com.selmevia.muse.model;

/**
 * Query of the discover tab's previews (models or spaces) in a city.
 */
public class NewModelRequest {
    private String city;
    private int dataType;
    private int typeId;
    private int pageNum;
    private int pageSize;
    private int isRefresh;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getTypeId() {
        return typeId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getIsRefresh() {
        return isRefresh;
    }
}

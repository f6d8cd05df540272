/*
 * Holds the filter, location, sort and paging values for a list query as a mutable bean with a
 * getter and setter for most fields. Two fields have explicit starting values: nearby is 0 and hot
 * is -1. The public unitName and idType fields have no accessors and are written directly. Boxed
 * types (Double, Long) let latitude, longitude, priceType and priceUnitId stay null when unset,
 * while the primitive ints and longs start at 0.
 */
package com.selmevia.muse.publish.model;

import java.util.ArrayList;
import java.util.List;

public class ModelRequest {
    /**
     * A list rather than one id, so several areas can be given at once; it is null until setAreaId
     * is called.
     */
    private List<Integer> areaId;
    private String city;
    private String searchText;
    private ArrayList<String> styleIdList;
    /**
     * Starts with a capital letter, unlike the other fields; its setter assigns it without "this."
     * because the parameter name differs in case.
     */
    private ArrayList<String> NewStyleIdList;
    /**
     * Primitive long, so it reads 0 when never set; the same holds for typeId.
     */
    private long dataType;
    private String district;
    /**
     * Boxed Double, so an unset coordinate is null instead of 0.0, which keeps a point at 0,0
     * apart from no location at all.
     */
    private Double latitude;
    private Double longitude;
    /**
     * Distance and price bounds are kept as strings, so this class does no parsing and does not
     * compare min against max.
     */
    private String maxDistance;
    private String maxPrice;
    private String minDistance;
    private String minPrice;
    private int nearby = 0;
    /**
     * Boxed Long, so price type and price unit can be left null when not filtering on them.
     */
    private Long priceType;
    private Long priceUnitId;
    private String province;
    private long typeId;
    /**
     * Paging values start at 0, and the setters store whatever is passed.
     */
    private int pageNum;
    private int pageSize;
    private int isRefresh;
    /**
     * Each min/max pair for comments, thumbs and collects starts at 0 and is stored as given; a
     * min above its max is not rejected here.
     */
    private int minComments;
    private int maxComments;
    private int minThumbs;
    private int maxThumbs;
    private int minCollects;
    private int maxCollects;
    /**
     * Public with no getter or setter, so callers read and write it directly.
     */
    public String unitName;
    /**
     * Which resource tab the list is for: 1 推荐, 2 职业, 3 机构 (set by PlaceListFragment).
     */
    public int idType;
    /**
     * Sort option held as a free-form string; this class does not define its allowed values.
     */
    private String orderByPriceStr;
    /**
     * Starts at -1 rather than the int default 0, so a request whose hot value was never set
     * differs from one set to 0.
     */
    private int hot = -1;//是否热门

    public int getHot() {
        return hot;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public String getOrderByPriceStr() {
        return orderByPriceStr;
    }

    public void setOrderByPriceStr(String orderByPriceStr) {
        this.orderByPriceStr = orderByPriceStr;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this request.
     */
    public ArrayList<String> getNewStyleIdList() {
        return NewStyleIdList;
    }

    public void setNewStyleIdList(ArrayList<String> newStyleIdList) {
        NewStyleIdList = newStyleIdList;
    }

    public int getMinComments() {
        return minComments;
    }

    public void setMinComments(int minComments) {
        this.minComments = minComments;
    }

    public int getMaxComments() {
        return maxComments;
    }

    public void setMaxComments(int maxComments) {
        this.maxComments = maxComments;
    }

    public int getMinThumbs() {
        return minThumbs;
    }

    public void setMinThumbs(int minThumbs) {
        this.minThumbs = minThumbs;
    }

    public int getMaxThumbs() {
        return maxThumbs;
    }

    public void setMaxThumbs(int maxThumbs) {
        this.maxThumbs = maxThumbs;
    }

    public int getMinCollects() {
        return minCollects;
    }

    public void setMinCollects(int minCollects) {
        this.minCollects = minCollects;
    }

    public int getMaxCollects() {
        return maxCollects;
    }

    public void setMaxCollects(int maxCollects) {
        this.maxCollects = maxCollects;
    }

    public int getIsRefresh() {
        return isRefresh;
    }

    public void setIsRefresh(int isRefresh) {
        this.isRefresh = isRefresh;
    }

    public List<Integer> getAreaId() {
        return areaId;
    }

    public void setAreaId(List<Integer> areaId) {
        this.areaId = areaId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public long getDataType() {
        return dataType;
    }

    public void setDataType(long dataType) {
        this.dataType = dataType;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getMaxDistance() {
        return maxDistance;
    }

    public void setMaxDistance(String maxDistance) {
        this.maxDistance = maxDistance;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getMinDistance() {
        return minDistance;
    }

    public void setMinDistance(String minDistance) {
        this.minDistance = minDistance;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public int getNearby() {
        return nearby;
    }

    public void setNearby(int nearby) {
        this.nearby = nearby;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public Long getPriceType() {
        return priceType;
    }

    public void setPriceType(Long priceType) {
        this.priceType = priceType;
    }

    public Long getPriceUnitId() {
        return priceUnitId;
    }

    public void setPriceUnitId(Long priceUnitId) {
        this.priceUnitId = priceUnitId;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public ArrayList<String> getStyleIdList() {
        return styleIdList;
    }

    public void setStyleIdList(ArrayList<String> styleIdList) {
        this.styleIdList = styleIdList;
    }

    public long getTypeId() {
        return typeId;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }
}

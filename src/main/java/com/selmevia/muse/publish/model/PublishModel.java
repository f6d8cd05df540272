package com.selmevia.muse.publish.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A work being published or edited (also a saved draft): everything the two publish steps
 * collect, sent as the body of the publish request. priceType -1 means not chosen yet
 * (0 fixed price, 1 negotiable, 2 mutual, 3 free).
 */
public class PublishModel implements Serializable {
    private int id;
    private int dataType;
    private int typeId;
    private String typeName;
    private String title;
    private String introduction;
    private String cover;
    private ArrayList<String> banner;
    private String video;
    private String province;
    private String city;
    private String district;
    private String address;
    private double latitude;
    private double longitude;
    private int authId;
    private String authName;
    private int phoneAuthId;
    private String phoneAuthName;
    private int priceType = -1;
    private int priceUnitId;
    private String unitName;
    private String minPrice;
    private String maxPrice;
    private int areaId;
    private String areaName;
    private ArrayList<String> customArea;
    private ArrayList<Integer> styleIdList;
    private ArrayList<String> styleList;
    private ArrayList<String> customStyle;
    private String description;
    private ArrayList<String> descriptionImgs;
    private String cooperation;
    private ArrayList<String> cooperationImgs;
    private int draft;
    private String sendJson;
    public String teamType;

    public void setId(int id) {
        this.id = id;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public ArrayList<String> getBanner() {
        return banner;
    }

    public void setBanner(ArrayList<String> banner) {
        this.banner = banner;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setAuthId(int authId) {
        this.authId = authId;
    }

    public String getAuthName() {
        return authName;
    }

    public void setAuthName(String authName) {
        this.authName = authName;
    }

    public void setPhoneAuthId(int phoneAuthId) {
        this.phoneAuthId = phoneAuthId;
    }

    public String getPhoneAuthName() {
        return phoneAuthName;
    }

    public void setPhoneAuthName(String phoneAuthName) {
        this.phoneAuthName = phoneAuthName;
    }

    public void setPriceUnitId(int priceUnitId) {
        this.priceUnitId = priceUnitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public ArrayList<String> getCustomArea() {
        return customArea;
    }

    public void setCustomArea(ArrayList<String> customArea) {
        this.customArea = customArea;
    }

    public ArrayList<Integer> getStyleIdList() {
        return styleIdList;
    }

    public void setStyleIdList(ArrayList<Integer> styleIdList) {
        this.styleIdList = styleIdList;
    }

    public void setStyleList(ArrayList<String> styleList) {
        this.styleList = styleList;
    }

    public ArrayList<String> getCustomStyle() {
        return customStyle;
    }

    public void setCustomStyle(ArrayList<String> customStyle) {
        this.customStyle = customStyle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ArrayList<String> getDescriptionImgs() {
        return descriptionImgs;
    }

    public void setDescriptionImgs(ArrayList<String> descriptionImgs) {
        this.descriptionImgs = descriptionImgs;
    }

    public String getCooperation() {
        return cooperation;
    }

    public void setCooperation(String cooperation) {
        this.cooperation = cooperation;
    }

    public ArrayList<String> getCooperationImgs() {
        return cooperationImgs;
    }

    public void setCooperationImgs(ArrayList<String> cooperationImgs) {
        this.cooperationImgs = cooperationImgs;
    }

    public int getDraft() {
        return draft;
    }

    public void setDraft(int draft) {
        this.draft = draft;
    }

    public String getSendJson() {
        return sendJson;
    }

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }
}

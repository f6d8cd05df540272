package com.selmevia.muse.publish.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A published work (site, model or team) as lists and the detail screen read it. dataType is
 * 0 site, 1 model, 2 team; the counters and flags (collect, thumbsUp, followed: 1 = yes) are
 * the current user's view of it.
 */
public class WorksModel implements Serializable {
    private int id;
    private String userId;
    private int dataType;
    private String title;
    private String introduction;
    private String cover;
    private ArrayList<String> banner;
    private String video;
    private String city;
    private String areaName;
    private String address;
    private double latitude;
    private double longitude;
    private String nickname;
    private String avatar;
    private String userName;
    private String userCompany;
    private String teamType;
    private ArrayList<String> styleList;
    private int priceType;
    private String minPrice;
    private String unitName;
    private String reminder;
    private String description;
    private ArrayList<String> descriptionImgs;
    private String cooperation;
    private ArrayList<String> cooperationImgs;
    private int browse;
    private int collect;
    private int thumbsUp;
    private int followed;
    private int upDown;
    public int auditStatus;
    public int thumbs;
    public int collects;
    public int comments;
    public String phone;
    public String publicTime;
    public int deleteType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public int getDataType() {
        return dataType;
    }

    public String getTitle() {
        return title;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getCover() {
        return cover;
    }

    public ArrayList<String> getBanner() {
        return banner;
    }

    public String getVideo() {
        return video;
    }

    public String getCity() {
        return city;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserCompany() {
        return userCompany;
    }

    public String getTeamType() {
        return teamType;
    }

    public ArrayList<String> getStyleList() {
        return styleList;
    }

    public int getPriceType() {
        return priceType;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getReminder() {
        return reminder;
    }

    public String getDescription() {
        return description;
    }

    public ArrayList<String> getDescriptionImgs() {
        return descriptionImgs;
    }

    public String getCooperation() {
        return cooperation;
    }

    public ArrayList<String> getCooperationImgs() {
        return cooperationImgs;
    }

    public int getBrowse() {
        return browse;
    }

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public int getThumbsUp() {
        return thumbsUp;
    }

    public void setThumbsUp(int thumbsUp) {
        this.thumbsUp = thumbsUp;
    }

    public int getFollowed() {
        return followed;
    }

    public void setFollowed(int followed) {
        this.followed = followed;
    }

    public int getUpDown() {
        return upDown;
    }
}

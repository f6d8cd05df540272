package com.selmevia.muse.publish.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An agency with its models, as listed in the 机构 tab.
 */
public class PublishCompanyModel implements Serializable {
    private int id;
    private String authName;
    private String avatar;
    private int fans;
    private int follow;
    private int popularity;
    private int followed;
    private ArrayList<WorksModel> modelList;

    public int getId() {
        return id;
    }

    public String getAuthName() {
        return authName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getFans() {
        return fans;
    }

    public int getFollow() {
        return follow;
    }

    public int getPopularity() {
        return popularity;
    }

    public int getFollowed() {
        return followed;
    }

    public void setFollowed(int followed) {
        this.followed = followed;
    }

    public ArrayList<WorksModel> getModelList() {
        return modelList;
    }
}

/*
 * Holds the categories a user may publish in, split into a general AuthModel list and a phone
 * list, as returned by PublishService.publishAuthList.
 */
package com.selmevia.muse.publish.model;

import java.util.ArrayList;

/**
 * 有权发布的分类
 */
public class PublishAuthListModel {
    private ArrayList<AuthModel> authList;
    /**
     * Both lists are null until their setters run.
     */
    private ArrayList<AuthModel> phoneAuthList;

    public ArrayList<AuthModel> getAuthList() {
        return authList;
    }

    public void setAuthList(ArrayList<AuthModel> authList) {
        this.authList = authList;
    }

    public ArrayList<AuthModel> getPhoneAuthList() {
        return phoneAuthList;
    }

    public void setPhoneAuthList(ArrayList<AuthModel> phoneAuthList) {
        this.phoneAuthList = phoneAuthList;
    }
}

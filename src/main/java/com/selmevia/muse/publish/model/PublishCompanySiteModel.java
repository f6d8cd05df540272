/*
 * Serializable wrapper around a list of PublishCompanyModel; its accessors are named getList and
 * setList even though the field is companyList.
 */
package com.selmevia.muse.publish.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PublishCompanySiteModel implements Serializable {
    private ArrayList<PublishCompanyModel> companyList;

    public ArrayList<PublishCompanyModel> getList() {
        return companyList;
    }

    public void setList(ArrayList<PublishCompanyModel> companyList) {
        this.companyList = companyList;
    }
}

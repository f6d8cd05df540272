/*
 * Serializable payload pairing a list of works with a list of companies, which
 * PublishService.siteModelList returns wrapped in BaseListMoreEntity. Either list is null until
 * set.
 */
package com.selmevia.muse.publish.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PublishSiteModel implements Serializable {
    private ArrayList<WorksModel> list;
    private ArrayList<PublishCompanyModel> companyList;

    public ArrayList<WorksModel> getList() {
        return list;
    }

    public void setList(ArrayList<WorksModel> list) {
        this.list = list;
    }

    public ArrayList<PublishCompanyModel> getCompanyList() {
        return companyList;
    }

    public void setCompanyList(ArrayList<PublishCompanyModel> companyList) {
        this.companyList = companyList;
    }
}

package com.selmevia.muse.model;

/**
 * The enterprise certification I submitted earlier.
 */
public class CompanyReqDetail {
    private String nikeName;
    private String name;
    private String industry;
    private String industryId;
    private String address;
    private String information;
    private String licensePic;
    private String code;
    private String frName;
    private String tel;
    private String website;
    private String establishYear;

    public String getNikeName() {
        return nikeName;
    }

    public String getName() {
        return name;
    }

    public String getIndustry() {
        return industry;
    }

    public String getIndustryId() {
        return industryId;
    }

    public String getAddress() {
        return address;
    }

    public String getInformation() {
        return information;
    }

    public String getLicensePic() {
        return licensePic;
    }

    public String getCode() {
        return code;
    }

    public String getFrName() {
        return frName;
    }

    public String getTel() {
        return tel;
    }

    public String getWebsite() {
        return website;
    }

    public String getEstablishYear() {
        return establishYear;
    }
}

package com.selmevia.muse.mine.data.model;

/**
 * An enterprise certification to submit.
 */
public class SubmitEnterpriseAuthentication {
    private String nikeName;
    private String name;
    private String industryId;
    private String address;
    private String information;
    private String licensePic;
    private String code;
    private String frName;
    private String frCode;
    private String establishYear;
    private String tel;
    private String website;

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIndustryId() {
        return industryId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public void setLicensePic(String licensePic) {
        this.licensePic = licensePic;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFrName(String frName) {
        this.frName = frName;
    }

    public void setFrCode(String frCode) {
        this.frCode = frCode;
    }

    public void setEstablishYear(String establishYear) {
        this.establishYear = establishYear;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setIndustryID(String industryId) {
        this.industryId = industryId;
    }
}

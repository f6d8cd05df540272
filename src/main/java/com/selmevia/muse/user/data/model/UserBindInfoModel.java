/*
 * Carries an account's binding values (phoneTime, tel, wxBindStatus, wxName, appleName) and its
 * auth and profession values, in addition to whatever BaseEntity holds. Every member is a plain
 * getter and setter pair with no checks. The fields declared at the end of the class behave
 * exactly like those declared at the top.
 */
package com.selmevia.muse.user.data.model;

import com.selmevia.muse.base.BaseEntity;

public class UserBindInfoModel extends BaseEntity {
    private String phoneTime;
    private boolean wxBindStatus;
    private String appleName;

    public String getPhoneTime() {
        return phoneTime;
    }

    public void setPhoneTime(String phoneTime) {
        this.phoneTime = phoneTime;
    }

    public boolean isWxBindStatus() {
        return wxBindStatus;
    }

    public void setWxBindStatus(boolean wxBindStatus) {
        this.wxBindStatus = wxBindStatus;
    }

    public String getAppleName() {
        return appleName;
    }

    public void setAppleName(String appleName) {
        this.appleName = appleName;
    }

    public String getAuthName() {
        return authName;
    }

    public void setAuthName(String authName) {
        this.authName = authName;
    }

    public Long getAuthProfession() {
        return authProfession;
    }

    public void setAuthProfession(Long authProfession) {
        this.authProfession = authProfession;
    }

    public Boolean getAuthState() {
        return authState;
    }

    public void setAuthState(Boolean authState) {
        this.authState = authState;
    }

    public Long getCompanyProfession() {
        return companyProfession;
    }

    public void setCompanyProfession(Long companyProfession) {
        this.companyProfession = companyProfession;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getWxName() {
        return wxName;
    }

    public void setWxName(String wxName) {
        this.wxName = wxName;
    }

    private String authName;
    /**
     * authProfession, authState and companyProfession are boxed, so they read as null until set,
     * unlike wxBindStatus, which defaults to false. Unboxing a null from getAuthState() into a
     * boolean throws NullPointerException.
     */
    private Long authProfession;
    private Boolean authState;
    private Long companyProfession;
    private String tel;
    private String wxName;
}

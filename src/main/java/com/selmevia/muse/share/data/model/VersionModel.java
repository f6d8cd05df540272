/*
 * Data holder for the app version response that ShareRepository.getVersions returns inside a
 * BaseEntity. It carries the Android and iOS version strings, the package file and name, the store
 * address, a money amount, an int notice and the update text, each reached through a getter and
 * setter pair.
 */
package com.selmevia.muse.share.data.model;

public class VersionModel {

    //android版本号
    private String androidVersion;
    //android安装包地址
    private String apkFile;
    //android安装包名字
    private String apkName;
    //app在应用中心的地址
    private String appStoreUrl;
    //保证金
    private Double earnestMoney;
    //ios版本号
    private String iosVersion;
    //通知
    private int notice;
    //版本更新内容
    private String updateContent;

    public String getAndroidVersion() {
        return androidVersion;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public String getApkFile() {
        return apkFile;
    }

    public void setApkFile(String apkFile) {
        this.apkFile = apkFile;
    }

    public String getApkName() {
        return apkName;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    public String getAppStoreUrl() {
        return appStoreUrl;
    }

    public void setAppStoreURL(String appStoreUrl) {
        this.appStoreUrl = appStoreUrl;
    }

    /**
     * Returns null when no amount was set, because the field is a boxed Double; unboxing that into
     * a primitive double throws NullPointerException.
     */
    public Double getEarnestMoney() {
        return earnestMoney;
    }

    public void setEarnestMoney(Double earnestMoney) {
        this.earnestMoney = earnestMoney;
    }

    public String getIosVersion() {
        return iosVersion;
    }

    public void setIosVersion(String iosVersion) {
        this.iosVersion = iosVersion;
    }

    /**
     * Returns 0 when never set, since a primitive int field starts at zero.
     */
    public int getNotice() {
        return notice;
    }

    public void setNotice(int notice) {
        this.notice = notice;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

}

/*
 * Carries version and feature-switch values as a plain data holder with no logic. The four switch
 * flags are public int fields that callers read directly. The version strings, notice, apk name
 * and file, update text and store link are private and are reached through getter and setter
 * pairs. No method checks or converts any value.
 */
package com.selmevia.muse.model;

public class VersionEntity {

    /**
     * 是否开启举报
     */
    public int reportSwitch;
    /**
     * 是否开启评论
     */
    public int commentSwitch;
    /**
     * 是否开启资讯
     */
    public int informationSwitch;
    /**
     * 是否开启消息
     */
    public int messageSwitch;

    private String androidVersion;
    /**
     * A plain int with no range check anywhere in this class.
     */
    private int notice;
    private String apkName;

    public String getAndroidVersion() {
        return androidVersion;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public int getNotice() {
        return notice;
    }

    public void setNotice(int notice) {
        this.notice = notice;
    }

    public String getApkName() {
        return apkName;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    public String getApkFile() {
        return apkFile;
    }

    public void setApkFile(String apkFile) {
        this.apkFile = apkFile;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public String getIosVersion() {
        return iosVersion;
    }

    public void setIosVersion(String iosVersion) {
        this.iosVersion = iosVersion;
    }

    public String getAppStoreUrl() {
        return appStoreUrl;
    }

    public void setAppStoreUrl(String appStoreUrl) {
        this.appStoreUrl = appStoreUrl;
    }

    /**
     * These four fields are declared after their accessors. Java allows this, and their position
     * does not change how the getters and setters behave.
     */
    private String apkFile;
    private String updateContent;
    private String iosVersion;
    private String appStoreUrl;
}

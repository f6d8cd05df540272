package com.selmevia.muse.model;

/**
 * A user as seen by me: name, my remark on them, avatar and phone.
 */
public class BeizhuBean {
    private String name;
    private String remarks;
    private String url;
    private String phone;

    public String getName() {
        return name;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getUrl() {
        return url;
    }

    public String getPhone() {
        return phone;
    }
}

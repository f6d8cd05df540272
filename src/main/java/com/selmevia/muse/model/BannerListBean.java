package com.selmevia.muse.model;

/**
 * A banner of the discover tab: its image and where a tap leads (type and content).
 */
public class BannerListBean {
    private String image;
    private int redirectType;
    private String redirectContent;

    public String getImage() {
        return image;
    }

    public int getRedirectType() {
        return redirectType;
    }

    public String getRedirectContent() {
        return redirectContent;
    }
}

package com.selmevia.muse.message.data;

/**
 * A user in my follow list.
 */
public class AttentionModel {
    private long userId;
    private String name;
    private String imgUrl;
    private int type;

    public long getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getType() {
        return type;
    }
}

package com.selmevia.muse.mine.data.model;

/**
 * A user in my fans or following list; type 1 means we follow each other.
 */
public class FansModel {
    private long userId;
    private String avatar;
    private String nickname;
    private int type;

    public long getUserId() {
        return userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public int getType() {
        return type;
    }
}

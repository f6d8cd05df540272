package com.selmevia.muse.publish.model;

/**
 * A user found by search.
 */
public class SearchUserModel {
    private long userId;
    private String nickName;
    private String avatar;
    private String authenticationName;
    private String address;
    private int fans;
    private int worksCount;
    private int followStatus;

    public long getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAuthenticationName() {
        return authenticationName;
    }

    public String getAddress() {
        return address;
    }

    public int getFans() {
        return fans;
    }

    public int getWorksCount() {
        return worksCount;
    }

    public int getFollowStatus() {
        return followStatus;
    }
}

package com.selmevia.muse.user.data.model;

/**
 * The IM account of the current user: its token and the name and portrait shown in chats.
 */
public class IMModel {
    private long id;
    private String token;
    private String userName;
    private String userPortrait;

    public long getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPortrait() {
        return userPortrait;
    }
}

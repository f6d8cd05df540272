package com.selmevia.muse.user.data.model;

/**
 * The IM account of the current user: its IM id, its token and the name and portrait shown in chats.
 */
public class IMModel {
    private String id;
    private String token;
    private String userName;
    private String userPortrait;

    public String getId() {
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

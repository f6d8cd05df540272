package com.selmevia.muse.user.data.model;

import com.selmevia.muse.base.BaseEntity;

/**
 * Answer of the login endpoints: the common reply fields plus the session token and the user.
 */
public class LoginModel extends BaseEntity<Object> {
    private String token;
    private LoggedInUser user;

    public String getToken() {
        return token;
    }

    public LoggedInUser getUser() {
        return user;
    }
}

package com.selmevia.muse.entity;

/**
 * An account kept on this device for quick switching; one of them is the current one.
 */
public class UserAccount {
    private Long id;
    private String userName;
    private String portrait;
    private String userToken;
    private boolean isCurrent;

    public UserAccount(Long id, String userName, String portrait, String userToken,
                       boolean isCurrent) {
        this.id = id;
        this.userName = userName;
        this.portrait = portrait;
        this.userToken = userToken;
        this.isCurrent = isCurrent;
    }

    public Long getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getUserToken() {
        return userToken;
    }

    public boolean getIsCurrent() {
        return isCurrent;
    }

    public void setIsCurrent(boolean isCurrent) {
        this.isCurrent = isCurrent;
    }
}

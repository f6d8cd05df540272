package com.selmevia.muse.publish.model;

/**
 * An option of a pickerview list (price kind, authorisation): its id and name.
 */
public class AuthModel {
    private int authId;
    private String authName;

    public int getAuthId() {
        return authId;
    }

    public void setAuthId(int authId) {
        this.authId = authId;
    }

    public String getAuthName() {
        return authName;
    }

    public void setAuthName(String authName) {
        this.authName = authName;
    }

    /** The wheel shows the name. */
    @Override
    public String toString() {
        return authName;
    }
}

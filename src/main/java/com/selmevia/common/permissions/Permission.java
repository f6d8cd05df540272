package com.selmevia.common.permissions;

/**
 * Result for one runtime permission.
 */
public class Permission {
    public final String name;
    public final boolean granted;
    /** Denied, but the system would still show the request (not "don't ask again"). */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public String toString() {
        return "Permission{" + name + ", granted=" + granted + "}";
    }
}

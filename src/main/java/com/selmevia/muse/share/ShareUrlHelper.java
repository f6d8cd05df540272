/*
 * Builds the H5 user home page link for a user id.
 */
package com.selmevia.muse.share;

public class ShareUrlHelper {

    public static String getShareUserInfo(String userId){
        return "https://www.app-share.example/H5/userHome.html?userid="+userId;
    }
}

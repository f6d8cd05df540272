package com.selmevia.muse.helper;

import android.text.TextUtils;

import com.selmevia.muse.AppContext;
import com.selmevia.muse.R;

/**
 * Builds image addresses and the share links of works and user home pages.
 */
public class ImageUrlHelper {

    /** The H5 site that share links point to (the same site as ShareUrlHelper). */
    private static final String SHARE_HOST = "https://www.app-share.example/H5/";

    /**
     * A local path, a content/file URI or a full URL is returned as it is; a bare server key (as
     * "upload/a.jpg") is resolved against the server's base URL.
     */
    public static String buildImageUrl(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        if (path.startsWith("/") || path.contains("://")) {
            return path;
        }
        return AppContext.getInstance().getString(R.string.api_base_url) + path;
    }

    /** Share page of one work. */
    public static String buildIndex(String worksId) {
        return SHARE_HOST + "index.html?id=" + worksId;
    }

    /** Share page of a user's home. */
    public static String buildShareUserInfo(String userId) {
        return SHARE_HOST + "userHome.html?userid=" + userId;
    }
}

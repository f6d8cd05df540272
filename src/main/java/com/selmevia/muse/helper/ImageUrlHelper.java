package com.selmevia.muse.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.selmevia.common.util.FastFileUtil;
import com.selmevia.muse.AppContext;
import com.selmevia.muse.R;
import com.selmevia.muse.callback.ICallback1;

import java.io.File;

/**
 * Builds image addresses and the share links of works and user home pages, and fetches a server
 * image into a local file.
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

    /**
     * Hands a local file's path on as it is. A server image is first fetched into Glide's file
     * cache, and that file's path is handed on; nothing is handed on when the fetch fails.
     */
    public static void localFile(Context context, String path, ICallback1<String> callback) {
        if (FastFileUtil.fileIsExists(path)) {
            callback.callback(path);
            return;
        }
        Glide.with(context).asFile().load(buildImageUrl(path)).into(new CustomTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                callback.callback(resource.getPath());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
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

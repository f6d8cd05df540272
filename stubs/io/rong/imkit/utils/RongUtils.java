package io.rong.imkit.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

/**
 * Stand-in for RongCloud IMKit's RongUtils (the IM SDK is not served): small helpers.
 */
public class RongUtils {

    /** android.resource://package/resId for a drawable of this app. */
    public static Uri getUriFromDrawableRes(Context context, int resId) {
        return new Uri.Builder()
                .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(context.getPackageName())
                .appendPath(String.valueOf(resId))
                .build();
    }
}

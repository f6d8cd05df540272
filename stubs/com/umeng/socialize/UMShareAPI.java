/**
 * Stand-in for Umeng's UMShareAPI (the share SDK and WeChat sign-in are not served). There is no
 * WeChat here: getPlatformInfo answers with the profile a test or a run set through
 * {@link #setPlatformProfile}, and cancels when none was set. A completed profile fetch leaves the
 * platform authorized until deleteOauth.
 */
package com.umeng.socialize;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class UMShareAPI {

    public static final int ACTION_AUTHORIZE = 0;
    public static final int ACTION_DELETE = 1;
    public static final int ACTION_GET_PROFILE = 2;

    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static final Map<SHARE_MEDIA, Map<String, String>> PROFILES = new EnumMap<>(SHARE_MEDIA.class);

    private final Set<SHARE_MEDIA> authorized = EnumSet.noneOf(SHARE_MEDIA.class);
    private final Handler main = new Handler(Looper.getMainLooper());

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * The profile the platform's sign-in returns (keys like "uid", "name", "iconurl"); null makes
     * later sign-ins cancel again.
     */
    public static synchronized void setPlatformProfile(SHARE_MEDIA platform, Map<String, String> profile) {
        if (profile == null) {
            PROFILES.remove(platform);
        } else {
            PROFILES.put(platform, new HashMap<>(profile));
        }
    }

    public synchronized boolean isAuthorize(Context context, SHARE_MEDIA platform) {
        return authorized.contains(platform);
    }

    /** Removes the platform's authorization and reports onComplete with an empty map. */
    public void deleteOauth(Context context, SHARE_MEDIA platform, UMAuthListener listener) {
        synchronized (this) {
            authorized.remove(platform);
        }
        main.post(() -> {
            if (listener != null) {
                listener.onStart(platform);
                listener.onComplete(platform, ACTION_DELETE, new HashMap<>());
            }
        });
    }

    /** Signs in on the platform and reports its profile, or onCancel when none was set. */
    public void getPlatformInfo(Context context, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> profile;
        synchronized (UMShareAPI.class) {
            profile = PROFILES.get(platform);
            profile = profile == null ? null : new HashMap<>(profile);
        }
        if (profile != null) {
            synchronized (this) {
                authorized.add(platform);
            }
        }
        Map<String, String> result = profile;
        main.post(() -> {
            if (listener == null) {
                return;
            }
            listener.onStart(platform);
            if (result != null) {
                listener.onComplete(platform, ACTION_GET_PROFILE, result);
            } else {
                listener.onCancel(platform, ACTION_GET_PROFILE);
            }
        });
    }
}

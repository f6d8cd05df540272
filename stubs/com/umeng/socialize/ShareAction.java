/**
 * Stand-in for Umeng's ShareAction (the share SDK and the WeChat host are not served). open()
 * shows a share board listing the display platforms; picking one shares there. share() cannot
 * reach WeChat here: it records the share in {@link #getSharedRecords()} and reports onResult.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ShareAction {

    /** One share that reached the stand-in "platform". */
    public static class Record {
        public final SHARE_MEDIA platform;
        public final String text;
        public final String subject;
        public final BaseMediaObject media;
        public final File file;

        Record(SHARE_MEDIA platform, String text, String subject, BaseMediaObject media, File file) {
            this.platform = platform;
            this.text = text;
            this.subject = subject;
            this.media = media;
            this.file = file;
        }

        @Override
        public String toString() {
            return platform + " text=" + text + " media=" + (media == null ? null : media.toUrl());
        }
    }

    private static final List<Record> SHARED = Collections.synchronizedList(new ArrayList<>());

    private final Activity activity;
    private final Handler main = new Handler(Looper.getMainLooper());
    private List<SHARE_MEDIA> displayList = new ArrayList<>();
    private SHARE_MEDIA platform;
    private String text;
    private String subject;
    private BaseMediaObject media;
    private File file;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    /** Every share made so far, oldest first. */
    public static List<Record> getSharedRecords() {
        synchronized (SHARED) {
            return new ArrayList<>(SHARED);
        }
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        displayList = new ArrayList<>(Arrays.asList(platforms));
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction withFile(File file) {
        this.file = file;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /** Shows the share board; the platform picked there gets the share. */
    public void open(ShareBoardConfig config) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final List<SHARE_MEDIA> platforms = new ArrayList<>(displayList);
        String[] names = new String[platforms.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = platforms.get(i).getShowWord();
        }
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(names, (dialog, which) -> {
                    setPlatform(platforms.get(which));
                    share();
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /** Shares to the platform set last; without one it reports an error. */
    public void share() {
        final SHARE_MEDIA target = platform;
        final UMShareListener listener = callback;
        if (target == null) {
            main.post(() -> {
                if (listener != null) {
                    listener.onError(null, new IllegalStateException("no platform chosen"));
                }
            });
            return;
        }
        SHARED.add(new Record(target, text, subject, media, file));
        main.post(() -> {
            if (listener != null) {
                listener.onStart(target);
                listener.onResult(target);
            }
        });
    }
}

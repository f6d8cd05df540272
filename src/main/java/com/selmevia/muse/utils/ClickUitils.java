package com.selmevia.muse.utils;

import android.os.SystemClock;

/**
 * Guards against double clicks: a click within 500 ms of the last accepted one counts as a
 * double click.
 */
public class ClickUitils {

    private static final long INTERVAL = 500;
    private static long lastClickTime;

    /** True when this click follows the last accepted one too closely and should be ignored. */
    public static synchronized boolean isOnDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}

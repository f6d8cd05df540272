package com.selmevia.muse.base;

import android.app.Activity;

/**
 * Base of the helpers that open pages and pops for one activity.
 */
public class BaseHelper {
    protected Activity mContext;

    public BaseHelper(Activity activity) {
        mContext = activity;
    }
}

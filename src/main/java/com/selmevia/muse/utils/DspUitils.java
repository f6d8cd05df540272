package com.selmevia.muse.utils;

import android.content.Context;

/**
 * Display sizes and dp conversion.
 */
public class DspUitils {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Screen height in pixels. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}

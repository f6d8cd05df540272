package com.selmevia.common.util;

import android.content.res.Resources;

/**
 * dp to px with the system display metrics (no context needed).
 */
public class SizeUtil {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}

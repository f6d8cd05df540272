package com.selmevia.common.util;

import android.content.Context;

/**
 * dp / px conversions for a context's display.
 */
public class DimensUtils {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

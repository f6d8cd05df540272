/*
 * Decides whether an image request may go ahead for a Context, rejecting it only when that context
 * is, or directly wraps, an Activity that is finishing or destroyed.
 */
package com.selmevia.muse.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ImageLoaderUtils {
    public static boolean assertValidRequest(Context context) {
        if (context instanceof Activity) {
            return !isDestroy((Activity)context);
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper)context;
            // Only one wrapper level is unwrapped; any other context, such as an application
            // context, falls through to true.
            if (contextWrapper.getBaseContext() instanceof Activity) {
                return !isDestroy((Activity)contextWrapper.getBaseContext());
            }
        }
        return true;
    }

    private static boolean isDestroy(Activity activity) {
        if (activity == null) {
            return true;
        } else if (activity.isFinishing() || activity.isDestroyed()) {
            return true;
        }
        return false;
    }
}

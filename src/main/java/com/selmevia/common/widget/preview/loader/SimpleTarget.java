package com.selmevia.common.widget.preview.loader;

import android.graphics.drawable.Drawable;

/**
 * Told when a preview image has loaded or failed.
 */
public interface SimpleTarget {
    void onResourceReady();

    void onLoadFailed(Drawable errorDrawable);
}

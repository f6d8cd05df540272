package com.selmevia.common.widget.preview.loader;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

/**
 * Image loader used by the image preview.
 */
public interface IZoomMediaLoader {
    void displayImage(Fragment fragment, String url, ImageView imageView, SimpleTarget target);

    void displayGifImage(Fragment fragment, String url, ImageView imageView, SimpleTarget target);

    void onStop(Fragment fragment);

    void clearMemory(Context context);
}

/*
 * Backs the image preview widget's media loader with Glide. Every request is bound to the given
 * Fragment so loads follow its lifecycle, and the placeholder drawable is shown when a load fails.
 */
package com.selmevia.muse.utils;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.selmevia.common.widget.preview.loader.IZoomMediaLoader;
import com.selmevia.common.widget.preview.loader.SimpleTarget;
import com.selmevia.muse.R;

public class ZoomImageLoader implements IZoomMediaLoader {
    @Override
    public void displayImage(Fragment fragment, String url, ImageView imageView, SimpleTarget target) {
        Glide.with(fragment)
                .load(url)
                .error(R.drawable.ps_image_placeholder)
                .fitCenter()
                .into(imageView);
    }

    @Override
    public void displayGifImage(Fragment fragment, String url, ImageView imageView, SimpleTarget target) {
        // dontAnimate skips Glide's transition so the GIF appears without a fade.
        Glide.with(fragment)
                .load(url)
                .error(R.drawable.ps_image_placeholder)
                .dontAnimate()
                .into(imageView);
    }

    @Override
    public void onStop(Fragment fragment) {
        Glide.with(fragment).onStop();
    }

    @Override
    public void clearMemory(Context c) {
        // Empties Glide's in-memory cache for the whole app, not just one fragment.
        Glide.get(c).clearMemory();
    }
}

package com.selmevia.common.manager;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.selmevia.common.R;
import com.selmevia.common.util.DimensUtils;

import android.graphics.drawable.Drawable;

/**
 * Image loading through Glide: plain, circle, rounded and top-rounded, with a placeholder that
 * also shows on failure.
 */
public class GlideManager {

    private static final int DEFAULT_PLACEHOLDER = R.drawable.fast_img_placeholder;
    private static final int CIRCLE_PLACEHOLDER = R.drawable.fast_img_placeholder_circle;

    private static RequestBuilder<Drawable> request(Object url, ImageView iv, int placeholder) {
        return Glide.with(iv).load(url).placeholder(placeholder).error(placeholder);
    }

    public static void loadImg(Object url, ImageView iv) {
        loadImg(url, iv, DEFAULT_PLACEHOLDER);
    }

    public static void loadImg(Object url, ImageView iv, int placeholder) {
        request(url, iv, placeholder).into(iv);
    }

    /** Loads without any cache, for an image re-uploaded under the same address. */
    public static void loadNewImg(Object url, ImageView iv) {
        request(url, iv, DEFAULT_PLACEHOLDER)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(iv);
    }

    public static void loadCircleImg(Object url, ImageView iv) {
        loadCircleImg(url, iv, CIRCLE_PLACEHOLDER);
    }

    public static void loadCircleImg(Object url, ImageView iv, int placeholder) {
        request(url, iv, placeholder).apply(RequestOptions.circleCropTransform()).into(iv);
    }

    /** The launch screen's image: shown as a circle with no placeholder while it loads. */
    public static void loadWelcomeCircleImg(Object url, ImageView iv) {
        Glide.with(iv).load(url).apply(RequestOptions.circleCropTransform()).into(iv);
    }

    /** Rounded corners; radius in dp. */
    public static void loadRoundImg(Object url, ImageView iv, float radiusDp) {
        showRoundImage(url, iv, DimensUtils.dip2px(iv.getContext(), radiusDp));
    }

    /** Rounded corners; radius in px. */
    public static void showRoundImage(Object url, ImageView iv, int radiusPx) {
        request(url, iv, DEFAULT_PLACEHOLDER)
                .transform(new CenterCrop(), new RoundedCorners(Math.max(1, radiusPx)))
                .into(iv);
    }

    /** Only the top corners rounded; radius in dp. */
    public static void showTopRoundImage(Object url, ImageView iv, float radiusDp) {
        float r = DimensUtils.dip2px(iv.getContext(), radiusDp);
        request(url, iv, DEFAULT_PLACEHOLDER)
                .transform(new CenterCrop(), new GranularRoundedCorners(r, r, 0, 0))
                .into(iv);
    }
}

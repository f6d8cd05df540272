package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for Umeng's UMImage (the share SDK is not served): an image to share, a local file or
 * a web address.
 */
public class UMImage extends BaseMediaObject {
    public UMImage(Context context, File file) {
        super(file.getAbsolutePath());
    }

    public UMImage(Context context, String url) {
        super(url);
    }
}

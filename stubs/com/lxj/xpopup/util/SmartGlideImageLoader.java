/** Stand-in for XPopup's SmartGlideImageLoader (the library is not served): fetches an image (URL, path, Uri...) into a local file through Glide's cache. */
package com.lxj.xpopup.util;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;

public class SmartGlideImageLoader {

    /** Blocking: call it off the main thread. Null when the image cannot be loaded. */
    public File getImageFile(Context context, Object uri) {
        try {
            return Glide.with(context).downloadOnly().load(uri).submit().get();
        } catch (Exception e) {
            return null;
        }
    }
}

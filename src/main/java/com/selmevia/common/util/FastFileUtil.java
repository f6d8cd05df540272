package com.selmevia.common.util;

import android.text.TextUtils;

import java.io.File;

/**
 * File helpers.
 */
public class FastFileUtil {

    public static boolean fileIsExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }
}

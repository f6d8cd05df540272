package com.selmevia.common.util;

import android.content.Context;
import android.os.Build;

/**
 * Describes the device for the server (login's userSource).
 */
public class PhoneUitls {

    /** e.g. "Android 14 Google Pixel 8". */
    public static String getPhoneVersion(Context context) {
        return "Android " + Build.VERSION.RELEASE + " " + Build.BRAND + " " + Build.MODEL;
    }
}

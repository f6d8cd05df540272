package com.selmevia.common.manager;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log.
 */
public class LoggerManager {

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }
}

/** Stand-in for the hjq Toast library's ToastUtils (com.hjq.toast, not served): shows texts as plain Toasts with the Application given to init (or the app found at runtime). */
package com.hjq.toast;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {
    private static Context appContext;

    private ToastUtils() {
    }

    public static void init(Application application) {
        appContext = application;
    }

    public static void show(CharSequence text) {
        final Context context = context();
        if (context == null || text == null) return;
        Runnable r = () -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }

    private static Context context() {
        if (appContext == null) {
            try {
                // the running Application, when init was not called
                appContext = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (Exception ignored) {
            }
        }
        return appContext;
    }
}

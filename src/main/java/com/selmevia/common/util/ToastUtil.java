package com.selmevia.common.util;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.selmevia.common.FastManager;

/**
 * Shows short toasts from any thread (posted to the main thread); a {@link Builder} sets the
 * position and corner radius.
 */
public class ToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast sToast;

    public static Builder getBuilder() {
        return new Builder();
    }

    public static void show(CharSequence message) {
        show(message, null);
    }

    public static void show(CharSequence message, Builder builder) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(() -> show(message, builder));
            return;
        }
        Context context = FastManager.getApplication();
        if (context == null) {
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        if (builder != null) {
            if (builder.mGravity != 0) {
                sToast.setGravity(builder.mGravity, 0, 0);
            }
            View view = sToast.getView();
            if (view != null && builder.mRadius > 0) {
                GradientDrawable bg = new GradientDrawable();
                bg.setColor(0xCC000000);
                bg.setCornerRadius(builder.mRadius);
                view.setBackground(bg);
            }
        }
        sToast.show();
    }

    /** Look of one toast. */
    public static class Builder {
        private int mGravity;
        private float mRadius;

        public Builder setGravity(int gravity) {
            mGravity = gravity;
            return this;
        }

        public Builder setRadius(float radius) {
            mRadius = radius;
            return this;
        }
    }
}

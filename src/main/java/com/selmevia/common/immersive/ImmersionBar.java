package com.selmevia.common.immersive;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Builder for the status and navigation bars of a screen: a transparent status bar and whether
 * the bars' text/icons are dark. Nothing changes until {@link #init()}.
 */
public class ImmersionBar {

    private final Activity mActivity;
    private boolean mStatusBarDarkFont;
    private boolean mNavigationBarDarkIcon;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** Dark status bar text and icons (for light backgrounds). */
    public ImmersionBar statusBarDarkFont(boolean dark) {
        mStatusBarDarkFont = dark;
        return this;
    }

    /** Dark navigation bar icons (for light backgrounds). */
    public ImmersionBar navigationBarDarkIcon(boolean dark) {
        mNavigationBarDarkIcon = dark;
        return this;
    }

    /** Applies the settings to the screen's window. */
    public void init() {
        Window window = mActivity.getWindow();
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = set(flags, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, mStatusBarDarkFont);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            flags = set(flags, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, mNavigationBarDarkIcon);
        }
        decor.setSystemUiVisibility(flags);
    }

    private static int set(int flags, int flag, boolean on) {
        return on ? flags | flag : flags & ~flag;
    }
}

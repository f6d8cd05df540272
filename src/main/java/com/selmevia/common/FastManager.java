package com.selmevia.common;

import android.app.Application;

import com.selmevia.common.control.HttpRequestControl;
import com.selmevia.common.control.LoadingDialog;
import com.selmevia.common.util.FastStackUtil;
import com.selmevia.common.widget.FastLoadDialog;

/**
 * Entry point of the base library: keeps the Application, the activity stack and the shared
 * list/loading controls. Call {@link #init(Application)} once from Application.onCreate.
 */
public class FastManager {

    private static volatile FastManager sInstance;
    private static Application sApplication;

    private final HttpRequestControl mHttpRequestControl = new HttpRequestControl();
    private final LoadingDialog mLoadingDialog = FastLoadDialog::new;

    private FastManager() {
    }

    public static void init(Application application) {
        if (sApplication == application) {
            return;
        }
        sApplication = application;
        application.registerActivityLifecycleCallbacks(FastStackUtil.getInstance().getLifecycleCallbacks());
    }

    public static FastManager getInstance() {
        if (sInstance == null) {
            synchronized (FastManager.class) {
                if (sInstance == null) {
                    sInstance = new FastManager();
                }
            }
        }
        return sInstance;
    }

    public static Application getApplication() {
        return sApplication;
    }

    /** Puts loaded pages into the screens' lists (see {@link HttpRequestControl}). */
    public HttpRequestControl getHttpRequestControl() {
        return mHttpRequestControl;
    }

    /** Makes the dialogs shown while a request runs. */
    public LoadingDialog getLoadingDialog() {
        return mLoadingDialog;
    }
}

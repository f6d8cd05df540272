package com.selmevia.common.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the open screens, kept up to date by Application lifecycle callbacks (registered in
 * FastManager.init).
 */
public class FastStackUtil {

    private static final FastStackUtil INSTANCE = new FastStackUtil();
    private final List<Activity> mStack = new ArrayList<>();
    private Activity mResumed;

    private final Application.ActivityLifecycleCallbacks mCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            push(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            mResumed = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            pop(activity);
        }
    };

    public static FastStackUtil getInstance() {
        return INSTANCE;
    }

    public Application.ActivityLifecycleCallbacks getLifecycleCallbacks() {
        return mCallbacks;
    }

    public synchronized void push(Activity activity) {
        mStack.remove(activity);
        mStack.add(activity);
    }

    public synchronized void pop(Activity activity) {
        mStack.remove(activity);
        if (mResumed == activity) {
            mResumed = null;
        }
    }

    /** The screen the user sees: the last resumed one still open, else the newest open one. */
    public synchronized Activity getCurrent() {
        if (mResumed != null && !mResumed.isFinishing()) {
            return mResumed;
        }
        for (int i = mStack.size() - 1; i >= 0; i--) {
            if (!mStack.get(i).isFinishing()) {
                return mStack.get(i);
            }
        }
        return null;
    }

    /** Finishes every open screen. */
    public synchronized void popAll() {
        for (Activity activity : new ArrayList<>(mStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        mStack.clear();
        mResumed = null;
    }
}

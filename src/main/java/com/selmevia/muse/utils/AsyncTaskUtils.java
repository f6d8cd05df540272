package com.selmevia.muse.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Runs a task on a worker thread and hands its result or error back on the main thread, with an
 * optional progress dialog while it runs.
 */
public class AsyncTaskUtils {

    /** Work done off the main thread. */
    public interface Task<T> {
        T run() throws Exception;
    }

    /** Receives a value on the main thread. */
    public interface Callback<T> {
        void call(T value);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * A progress dialog with title and message is shown while the task runs unless both are
     * empty; cancelable says whether back dismisses it (the task still finishes).
     */
    public static <T> void doAsync(Context context, String title, String message, Task<T> task,
                                   Callback<T> onSuccess, Callback<Exception> onError, boolean cancelable) {
        final ProgressDialog dialog;
        if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(message)) {
            dialog = ProgressDialog.show(context, title, message, true, cancelable);
        } else {
            dialog = null;
        }
        new Thread(() -> {
            T result = null;
            Exception error = null;
            try {
                result = task.run();
            } catch (Exception e) {
                error = e;
            }
            final T value = result;
            final Exception failure = error;
            MAIN.post(() -> {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (failure != null) {
                    if (onError != null) {
                        onError.call(failure);
                    }
                } else if (onSuccess != null) {
                    onSuccess.call(value);
                }
            });
        }, "doAsync").start();
    }
}

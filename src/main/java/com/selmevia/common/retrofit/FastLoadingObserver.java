package com.selmevia.common.retrofit;

import android.app.Activity;

import com.selmevia.common.FastManager;
import com.selmevia.common.util.FastStackUtil;
import com.selmevia.common.widget.FastLoadDialog;

import io.reactivex.disposables.Disposable;

/**
 * A {@link FastObserver} that shows a FastLoadDialog over the current screen while the request
 * runs; closing the dialog with back cancels the request.
 */
public abstract class FastLoadingObserver<T> extends FastObserver<T> {

    private final String mMessage;
    private FastLoadDialog mDialog;

    public FastLoadingObserver() {
        this(null);
    }

    public FastLoadingObserver(String message) {
        mMessage = message;
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        Activity activity = FastStackUtil.getInstance().getCurrent();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        mDialog = FastManager.getInstance().getLoadingDialog().createLoadingDialog(activity);
        if (mMessage != null) {
            mDialog.setMessage(mMessage);
        }
        mDialog.setOnCancelListener(dialog -> d.dispose());
        mDialog.show();
    }

    @Override
    public void onNext(T t) {
        dismiss();
        super.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        dismiss();
        super.onError(e);
    }

    @Override
    public void onComplete() {
        dismiss();
        super.onComplete();
    }

    private void dismiss() {
        if (mDialog != null) {
            try {
                mDialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // the screen's window is already gone
            }
            mDialog = null;
        }
    }
}

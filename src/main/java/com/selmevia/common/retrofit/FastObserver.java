package com.selmevia.common.retrofit;

import android.util.Log;

import com.google.gson.JsonParseException;
import com.selmevia.common.util.ToastUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Observer for requests: _onNext gets the answer; an error goes to onError/_onError, which by
 * default shows a toast saying what went wrong (nothing for {@link FastNullException}).
 */
public abstract class FastObserver<T> implements Observer<T> {

    protected Disposable mDisposable;

    public abstract void _onNext(T entity);

    public void _onError(Throwable e) {
        String message = errorMessage(e);
        if (message != null) {
            ToastUtil.show(message);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        mDisposable = d;
    }

    @Override
    public void onNext(T t) {
        try {
            _onNext(t);
        } catch (RuntimeException e) {
            Log.e("FastObserver", "_onNext failed", e);
            onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e("FastObserver", "request failed: " + e);
        _onError(e);
    }

    @Override
    public void onComplete() {
    }

    /** Text shown for a failed request, or null when nothing should be shown. */
    public static String errorMessage(Throwable e) {
        if (e instanceof FastNullException) {
            return null;
        }
        if (e instanceof UnknownHostException || e instanceof ConnectException) {
            return "网络连接失败，请检查网络";
        }
        if (e instanceof SocketTimeoutException) {
            return "网络请求超时";
        }
        if (e instanceof HttpException) {
            return "服务器错误(" + ((HttpException) e).code() + ")";
        }
        if (e instanceof JsonParseException) {
            return "数据解析错误";
        }
        return "请求失败";
    }
}

package io.rong.imkit.model;

/**
 * Stand-in for RongCloud IMKit's ResultCallback (the IM SDK is not served): the answer of a kit
 * call.
 */
public abstract class ResultCallback<T> {
    public abstract void onSuccess(T result);

    public abstract void onError(RErrorCode errorCode);
}

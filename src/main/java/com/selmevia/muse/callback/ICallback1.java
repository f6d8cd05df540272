package com.selmevia.muse.callback;

/**
 * Hands one result back to the caller.
 */
public interface ICallback1<T> {
    void callback(T data);
}

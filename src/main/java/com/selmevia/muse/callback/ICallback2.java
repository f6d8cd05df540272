package com.selmevia.muse.callback;

/**
 * Hands two results back to the caller.
 */
public interface ICallback2<A, B> {
    void callback(A data1, B data2);
}

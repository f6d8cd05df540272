package com.selmevia.common.retrofit;

/**
 * A successful answer without data: FastObserver ends quietly on it (no toast).
 */
public class FastNullException extends RuntimeException {

    public FastNullException() {
        super("success without data");
    }
}

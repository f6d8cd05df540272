package com.selmevia.muse.base;

/**
 * The server's common reply: success flag, code (401 = not logged in), message and the payload.
 */
public class BaseEntity<T> {
    public boolean success;
    public int code;
    public String msg;
    public T data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}

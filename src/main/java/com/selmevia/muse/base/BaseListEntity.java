package com.selmevia.muse.base;

/**
 * The server's paged reply: success flag, code, message, one page of rows and the total count.
 */
public class BaseListEntity<T> {
    public boolean success;
    public int code;
    public String msg;
    public T rows;
    public int total;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}

package com.selmevia.common.control;

import java.util.List;

/**
 * Optional hook called after a page has been put into the list.
 */
public interface OnHttpRequestListener {
    void onHttpRequestSuccess(List<?> list);
}

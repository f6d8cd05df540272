package com.selmevia.common.validation;

import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The failed checks of one view: check name -> message.
 */
public class ValidationError {

    private final View mView;
    private final Map<String, String> mMessages = new LinkedHashMap<>();

    public ValidationError(View view) {
        mView = view;
    }

    public View view() {
        return mView;
    }

    public Map<String, String> errorMessages() {
        return mMessages;
    }

    void add(String check, String message) {
        mMessages.put(check, message);
    }
}

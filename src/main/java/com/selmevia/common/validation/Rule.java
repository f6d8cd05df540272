package com.selmevia.common.validation;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * Checks on one text field, e.g. Rule.with(nameView).required("昵称").
 */
public class Rule {

    private final TextView mView;
    private String mRequiredName;

    private Rule(TextView view) {
        mView = view;
    }

    public static Rule with(TextView view) {
        return new Rule(view);
    }

    public TextView getView() {
        return mView;
    }

    /** The field must not be blank; name is used in the message ("昵称不能为空"). */
    public Rule required(String name) {
        mRequiredName = name;
        return this;
    }

    /** The failures of this rule, or null when it passes. */
    ValidationError check() {
        if (mRequiredName != null && TextUtils.isEmpty(mView.getText().toString().trim())) {
            ValidationError error = new ValidationError(mView);
            error.add("required", mRequiredName + "不能为空");
            return error;
        }
        return null;
    }
}

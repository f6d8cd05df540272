package com.selmevia.common.validation;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs the added rules in order and reports all failures (or success) to the listener. A rule
 * added again for the same view replaces the earlier one.
 */
public class Validator {

    private final Map<TextView, Rule> mRules = new LinkedHashMap<>();
    private ValidationListener mListener;

    public Validator add(Rule rule) {
        mRules.put(rule.getView(), rule);
        return this;
    }

    public Validator setValidatorListener(ValidationListener listener) {
        mListener = listener;
        return this;
    }

    /** Checks every rule; true when all pass. */
    public boolean validate() {
        List<ValidationError> errors = new ArrayList<>();
        for (Rule rule : mRules.values()) {
            ValidationError error = rule.check();
            if (error != null) {
                errors.add(error);
            }
        }
        if (mListener != null) {
            if (errors.isEmpty()) {
                mListener.onValid();
            } else {
                mListener.onInValid(errors);
            }
        }
        return errors.isEmpty();
    }
}

package com.selmevia.common.customtext;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Enables a button only while every watched input has text; with alpha, the disabled button is
 * also drawn half transparent.
 */
public class EditTextInputHelper implements TextWatcher {

    private final View mView;
    private final boolean mAlpha;
    private final List<EditText> mInputs = new ArrayList<>();

    public EditTextInputHelper(View view, boolean alpha) {
        mView = view;
        mAlpha = alpha;
    }

    public void addViews(EditText... inputs) {
        for (EditText input : inputs) {
            input.addTextChangedListener(this);
            mInputs.add(input);
        }
        afterTextChanged(null);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean filled = true;
        for (EditText input : mInputs) {
            if (TextUtils.isEmpty(input.getText())) {
                filled = false;
                break;
            }
        }
        mView.setEnabled(filled);
        if (mAlpha) {
            mView.setAlpha(filled ? 1f : 0.5f);
        }
    }
}

package com.selmevia.common.control;

import android.app.Activity;

import com.selmevia.common.widget.FastLoadDialog;

/**
 * Makes the dialog shown while a request runs.
 */
public interface LoadingDialog {
    FastLoadDialog createLoadingDialog(Activity activity);
}

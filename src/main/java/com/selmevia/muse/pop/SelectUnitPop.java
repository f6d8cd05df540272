/*
 * Attach-style popup that only passes the context to its superclass.
 */
package com.selmevia.muse.pop;

import android.content.Context;

import com.lxj.xpopup.core.AttachPopupView;

public class SelectUnitPop extends AttachPopupView {
    public SelectUnitPop(Context context) {
        super(context);
    }
}

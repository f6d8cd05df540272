/** Stand-in for XPopup's BottomPopupView (the library is not served): content across the bottom of a dimmed screen. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class BottomPopupView extends BasePopupView {

    public BottomPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void placeContent(ViewGroup root, FrameLayout.LayoutParams overlay, FrameLayout.LayoutParams content) {
        content.width = ViewGroup.LayoutParams.MATCH_PARENT;
        content.gravity = Gravity.BOTTOM;
    }
}

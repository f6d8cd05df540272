/** Stand-in for XPopup's CenterPopupView (the library is not served): content centred over a dimmed screen, at most 86% of the screen wide. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class CenterPopupView extends BasePopupView {

    public CenterPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void placeContent(ViewGroup root, FrameLayout.LayoutParams overlay, FrameLayout.LayoutParams content) {
        content.gravity = Gravity.CENTER;
    }

    @Override
    protected int getMaxWidth() {
        return (int) (screenWidth(getContext()) * 0.86f);
    }
}

/**
 * Stand-in for XPopup's PartShadowPopupView (the library is not served): a drop-down under the
 * Builder's atView, as wide as the screen. The popup (and its dim) only covers the part of the
 * screen below the anchor, so the anchor and everything above it stay usable.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;

public class PartShadowPopupView extends BasePopupView {

    public PartShadowPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void placeContent(ViewGroup root, FrameLayout.LayoutParams overlay, FrameLayout.LayoutParams content) {
        content.width = ViewGroup.LayoutParams.MATCH_PARENT;
        content.gravity = Gravity.TOP;
        if (popupInfo.atView != null) {
            Rect a = anchorRect(popupInfo.atView, root);
            overlay.topMargin = Math.max(0, a.bottom + popupInfo.offsetY);
        }
    }
}

/**
 * Stand-in for XPopup's AttachPopupView (the library is not served): content placed next to the
 * Builder's atView, below it (offsetY further down) or above it when there is no room below.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class AttachPopupView extends BasePopupView {

    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void placeContent(ViewGroup root, FrameLayout.LayoutParams overlay, FrameLayout.LayoutParams content) {
        content.gravity = Gravity.TOP | Gravity.START;
        View anchor = popupInfo.atView;
        if (anchor == null) {
            content.gravity = Gravity.CENTER;
            return;
        }
        int rootW = root.getWidth() > 0 ? root.getWidth() : screenWidth(getContext());
        int rootH = rootHeight(root);
        implView.measure(View.MeasureSpec.makeMeasureSpec(rootW, content.width == ViewGroup.LayoutParams.MATCH_PARENT ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(rootH, View.MeasureSpec.AT_MOST));
        int w = implView.getMeasuredWidth(), h = implView.getMeasuredHeight();
        Rect a = anchorRect(anchor, root);
        content.leftMargin = Math.max(0, Math.min(a.left, rootW - w));
        boolean below = a.bottom + popupInfo.offsetY + h <= rootH || a.top < h;
        content.topMargin = below ? a.bottom + popupInfo.offsetY : a.top - popupInfo.offsetY - h;
    }
}

/** Stand-in for UIWidget's MsgView (com.aries.ui, not served): a small red rounded badge showing a count. */
package com.aries.ui.view.tab.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class MsgView extends TextView {

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFF23030);
        bg.setCornerRadius(100 * dp);
        setBackground(bg);
        setTextColor(0xFFFFFFFF);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        setMinWidth((int) (16 * dp));
        setMinHeight((int) (16 * dp));
        setPadding((int) (4 * dp), 0, (int) (4 * dp), 0);
    }
}

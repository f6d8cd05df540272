package com.selmevia.common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selmevia.common.R;
import com.selmevia.common.util.DimensUtils;

/**
 * Small modal "loading" dialog: a spinner and a message on a dark rounded card. Back closes it.
 */
public class FastLoadDialog extends Dialog {

    private final TextView mMessageView;

    public FastLoadDialog(Context context) {
        super(context);
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
        int pad = DimensUtils.dip2px(context, 16);
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER);
        card.setPadding(pad * 2, pad, pad * 2, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(DimensUtils.dip2px(context, 8));
        card.setBackground(bg);
        card.addView(new ProgressBar(context));
        mMessageView = new TextView(context);
        mMessageView.setTextColor(Color.WHITE);
        mMessageView.setPadding(0, pad / 2, 0, 0);
        mMessageView.setText(R.string.fast_loading);
        card.addView(mMessageView);
        setContentView(card);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setDimAmount(0f);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    public FastLoadDialog setMessage(CharSequence message) {
        mMessageView.setText(message);
        return this;
    }
}

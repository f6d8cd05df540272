/*
 * Label with an optional marker that reads a text and a show flag from XML attributes. It inflates
 * R.layout.hint_text_view into itself and applies those values to a hint TextView and a point
 * TextView. setText later changes only the hint text.
 */
package com.selmevia.muse.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmevia.muse.R;

public class HintTextView extends LinearLayout {
    private String info;
    private boolean isShow;
    private TextView txt_hint;
    private TextView txt_point;

    /**
     * With no attributes, isShow keeps Java's default of false, so the point is hidden, whereas
     * the XML default is true.
     */
    public HintTextView(Context context) {
        super(context);
        initView(context);
    }

    public HintTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        applyStyles(context, attributeSet);
        initView(context);
    }

    public HintTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        applyStyles(context, attributeSet);
        initView(context);
    }

    private void initView(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.hint_text_view, this, true);
        this.txt_hint = (TextView) inflate.findViewById(R.id.txt_hint_new);
        this.txt_point = (TextView) inflate.findViewById(R.id.txt_point);
        this.txt_hint.setText(this.info);
        // 0 and 8 are View.VISIBLE and View.GONE, so a hidden point takes no space in the layout.
        this.txt_point.setVisibility(this.isShow ? 0 : 8);
    }

    public void setText(String str) {
        this.txt_hint.setText(str);
    }

    private void applyStyles(Context context, AttributeSet attributeSet) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.hint_textView);
        this.info = obtainStyledAttributes.getString(0);
        this.isShow = obtainStyledAttributes.getBoolean(1, true);
        obtainStyledAttributes.recycle();
    }
}

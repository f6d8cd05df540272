/*
 * Compound row view that reads an image resource and two strings from XML attributes, inflates
 * R.layout.account_item into itself, and copies those values into an ImageView and two TextViews.
 * Attributes must be read before inflation, because initView applies whatever the fields hold at
 * that moment.
 */
package com.selmevia.muse.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmevia.muse.R;

public class AccountItemLayout extends RelativeLayout {
    private String detail;
    private int image;
    private String info;
    private ImageView iv_image;
    private TextView txt_des;
    private TextView txt_info;

    /**
     * With no AttributeSet no styles are read, so image stays 0 and both strings stay null when
     * initView applies them.
     */
    public AccountItemLayout(Context context) {
        super(context);
        initView(context);
    }

    public AccountItemLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        applyStyles(context, attributeSet);
        initView(context);
    }

    public AccountItemLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        applyStyles(context, attributeSet);
        initView(context);
    }

    private void initView(Context context) {
        // Because attachToRoot is true, inflate returns this layout itself, so the lookups below
        // search its newly added children.
        View inflate = LayoutInflater.from(context).inflate(R.layout.account_item, this, true);
        this.iv_image = (ImageView) inflate.findViewById(R.id.iv_image);
        this.txt_info = (TextView) inflate.findViewById(R.id.txt_info);
        this.txt_des = (TextView) inflate.findViewById(R.id.txt_des);
        this.iv_image.setImageResource(this.image);
        this.txt_info.setText(this.info);
        this.txt_des.setText(this.detail);
    }

    private void applyStyles(Context context, AttributeSet attributeSet) {
        // Indices 1, 2 and 0 read R.styleable.accountItem. A missing attribute yields 0 for the
        // image and null for the strings, and recycle releases the array once it has been read.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.accountItem);
        this.image = obtainStyledAttributes.getResourceId(1, 0);
        this.info = obtainStyledAttributes.getString(2);
        this.detail = obtainStyledAttributes.getString(0);
        obtainStyledAttributes.recycle();
    }
}

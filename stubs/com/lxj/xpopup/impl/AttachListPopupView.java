/** Stand-in for XPopup's AttachListPopupView (the library is not served): a list of texts (and optional icons) under the anchor; a tap closes it and reports the choice. */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.selmevia.muse.R;

public class AttachListPopupView extends AttachPopupView {
    private final String[] data;
    private final int[] iconIds;
    private final OnSelectListener listener;

    public AttachListPopupView(@NonNull Context context, String[] data, int[] iconIds, OnSelectListener listener) {
        super(context);
        this.data = data;
        this.iconIds = iconIds;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpopup_attach_list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        LinearLayout list = findViewById(R.id.xpopup_list);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < data.length; i++) {
            final int position = i;
            TextView item = new TextView(getContext());
            item.setText(data[i]);
            item.setTextSize(15);
            item.setTextColor(0xFF333333);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding(pad * 2, pad, pad * 2, pad);
            if (iconIds != null && i < iconIds.length) {
                item.setCompoundDrawablesWithIntrinsicBounds(iconIds[i], 0, 0, 0);
                item.setCompoundDrawablePadding(pad);
            }
            item.setOnClickListener((View v) -> {
                dismiss();
                if (listener != null) listener.onSelect(position, data[position]);
            });
            list.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }
}

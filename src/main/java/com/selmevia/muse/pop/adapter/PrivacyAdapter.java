/*
 * Shows each string as a checkable text row whose checked mark mirrors the owning ListView's
 * checked positions for that row.
 */
package com.selmevia.muse.pop.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.selmevia.common.adapter.CommonListAdapter;
import com.selmevia.common.adapter.ViewHolder;
import com.selmevia.muse.R;

import java.util.ArrayList;

public class PrivacyAdapter extends CommonListAdapter<String> {

    public PrivacyAdapter(Context context, int layoutId, ArrayList<String> list, ListView listView) {
        super(listView, context, layoutId, list);
    }

    @Override
    public void convert(ViewHolder holder, String item, int i) {
        // Looked up on each bind, so reused rows take the state of position i; unset positions
        // give false.
        SparseBooleanArray checkedPositions = listView.getCheckedItemPositions();
        CheckedTextView textView = (CheckedTextView) holder.findViewById(R.id.tv_text);
        textView.setText(item);
        textView.setChecked(checkedPositions.get(i));
    }
}

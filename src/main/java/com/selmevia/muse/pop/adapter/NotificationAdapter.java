/*
 * Shows each string as a row with a title and a switch whose on state is read from the owning
 * ListView's checked positions, not stored in the adapter.
 */
package com.selmevia.muse.pop.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.widget.ListView;
import android.widget.TextView;

import com.selmevia.common.adapter.CommonListAdapter;
import com.selmevia.common.adapter.ViewHolder;
import com.selmevia.common.widget.SwitchButton;
import com.selmevia.muse.R;

import java.util.ArrayList;

public class NotificationAdapter extends CommonListAdapter<String> {

    public NotificationAdapter(Context context, int layoutId, ArrayList<String> list, ListView listView) {
        super(listView, context, layoutId, list);
    }

    @Override
    public void convert(ViewHolder holder, String item, int i) {
        // Read at every bind so a reused row gets the state for its new position; a position never
        // checked reads as false.
        SparseBooleanArray checkedPositions = listView.getCheckedItemPositions();
        SwitchButton switchButton = (SwitchButton) holder.findViewById(R.id.switch_view);
        TextView titleTextView = (TextView) holder.findViewById(R.id.txt_item);
        titleTextView.setText(item);
        switchButton.setChecked(checkedPositions.get(i));
    }
}

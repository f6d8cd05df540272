/*
 * Binds each HistoryEntity in the list to an item_history row and writes its content into the
 * txt_city view. The base adapter owns the list and calls convert for each row it binds.
 */
package com.selmevia.muse.search.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmevia.muse.R;
import com.selmevia.muse.entity.HistoryEntity;

import java.util.List;

public class HistoryAdapter extends BaseQuickAdapter<HistoryEntity, BaseViewHolder> {
    public HistoryAdapter(List<HistoryEntity> data) {
        super(R.layout.item_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryEntity item) {
        TextView txt_city = helper.findView(R.id.txt_city);
        // A null content leaves the view empty, since TextView.setText accepts null.
        txt_city.setText(item.getContent());
    }



}

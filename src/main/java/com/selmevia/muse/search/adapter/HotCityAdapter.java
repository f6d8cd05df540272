/*
 * Binds each AreasEntity to an item_hot row and shows its area name in txt_city. The list passed
 * in becomes the base adapter's data, and convert runs for each row it binds.
 */
package com.selmevia.muse.search.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmevia.muse.R;
import com.selmevia.muse.entity.AreasEntity;

import java.util.List;

/**
 * 热门城市
 */
public class HotCityAdapter extends BaseQuickAdapter<AreasEntity, BaseViewHolder> {
    public HotCityAdapter(List<AreasEntity> data) {
        super(R.layout.item_hot, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AreasEntity item) {
        TextView txt_city = helper.findView(R.id.txt_city);
        txt_city.setText(item.getAreaName());
    }



}

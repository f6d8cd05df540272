/*
 * Shows each image URL in an image_text_layout row through GlideManager, with ic_default_head
 * passed as the default image.
 */
package com.selmevia.muse.place.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmevia.common.manager.GlideManager;
import com.selmevia.muse.R;

import java.util.ArrayList;

public class WorksImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public WorksImageAdapter(ArrayList<String> data) {
        super(R.layout.image_text_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {
        // The view lookup runs on every bind, so recycled rows always get the current item's URL.
        GlideManager.loadImg(item, (ImageView) helper.findView(R.id.iv_detail_image),R.mipmap.ic_default_head);
    }
}

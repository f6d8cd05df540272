/*
 * Holder for item_place rows that finds the cover and head images once when constructed and keeps
 * them in public fields.
 */
package com.selmevia.muse.place.viewholder;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmevia.muse.R;

public class PlaceViewHolder extends BaseViewHolder {

    public ImageView mIvCover;
    public ImageView mIvHead;

    public PlaceViewHolder(View view) {
        super(view);
        mIvCover = view.findViewById(R.id.iv_cover);
        mIvHead = view.findViewById(R.id.iv_head);
    }
}

/*
 * Holds the cover and head image views of a list item, looked up once by id when the holder is
 * built so binding code can reuse them.
 */
package com.selmevia.muse.model.viewholder;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmevia.muse.R;

public class ModelViewHolder extends BaseViewHolder {
    public ImageView mIvCover;
    public ImageView mIvHead;

    public ModelViewHolder(View view) {
        super(view);
        mIvCover = view.findViewById(R.id.iv_cover);
        mIvHead = view.findViewById(R.id.iv_head);
    }
}

/*
 * Binds an image-and-text row made of a title view, a vertical list of the model's cooperation
 * images shown through WorksImageAdapter, and a description taken from the model's content field.
 * All the work happens in initView, which looks up the views and builds a new adapter on every
 * bind.
 */
package com.selmevia.muse.publish.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drakeet.multitype.ItemViewBinder;
import com.selmevia.muse.R;
import com.selmevia.muse.place.adapter.WorksImageAdapter;
import com.selmevia.muse.publish.model.ImageTextModel;

public class ImageTextBinder extends ItemViewBinder<ImageTextModel, BaseViewHolder> {

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View mView = layoutInflater.inflate(R.layout.item_image_text_layout,viewGroup,false);
        return new BaseViewHolder(mView);
    }

    /**
     * These hold the views of the most recently bound holder; each bind overwrites them.
     */
    public TextView mTxtImageTitle;
    public RecyclerView mImageTextList;
    private TextView tv_decp_content;

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder baseViewHolder, @NonNull ImageTextModel imageListModel) {
        initView(baseViewHolder,imageListModel);
    }

    private void initView(BaseViewHolder baseViewHolder,ImageTextModel imageListModel){
        mTxtImageTitle=baseViewHolder.findView(R.id.txt_image_title);
        mImageTextList=baseViewHolder.findView(R.id.image_text);
        mImageTextList.setLayoutManager(new LinearLayoutManager(baseViewHolder.itemView.getContext()));
        // Nested scrolling is off so the inner image list does not scroll on its own and moves
        // with the outer list.
        mImageTextList.setNestedScrollingEnabled(false);
        // setHasFixedSize tells RecyclerView that adapter changes do not alter its size, which
        // lets it skip some layout passes.
        mImageTextList.setHasFixedSize(true);
        WorksImageAdapter worksImageAdapter=new WorksImageAdapter(imageListModel.getCooperationImgs());
        mImageTextList.setAdapter(worksImageAdapter);
        tv_decp_content=baseViewHolder.findView(R.id.tv_decp_content);
        tv_decp_content.setText(imageListModel.content);
    }
}

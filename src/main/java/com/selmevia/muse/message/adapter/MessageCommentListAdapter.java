/*
 * Adapter for comment-message rows with load-more support; convert sets nothing, so each row shows
 * its layout as inflated.
 */
package com.selmevia.muse.message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.selmevia.muse.R;
import com.selmevia.muse.message.data.CommentItemModel;
import com.selmevia.muse.model.viewholder.ModelViewHolder;

public class MessageCommentListAdapter extends BaseQuickAdapter<CommentItemModel, ModelViewHolder> implements LoadMoreModule {


    public MessageCommentListAdapter() {
        super(R.layout.item_message_comment);
    }
    @Override
    protected void convert(ModelViewHolder holder, CommentItemModel commentItemModel) {

    }
}

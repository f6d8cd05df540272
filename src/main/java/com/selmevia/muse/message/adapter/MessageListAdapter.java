/*
 * Binds system-message rows with load-more support: each bind looks up the row's views into shared
 * fields, then sets a fixed icon and label and the message title. Tapping any row opens the system
 * message screen.
 */
package com.selmevia.muse.message.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmevia.common.util.FastUtil;
import com.selmevia.common.widget.CircleImageView;
import com.selmevia.muse.R;
import com.selmevia.muse.message.SystemMessageActivity;
import com.selmevia.muse.message.data.SystemMessageModel;

import java.util.ArrayList;

public class MessageListAdapter extends BaseQuickAdapter<SystemMessageModel, BaseViewHolder> implements LoadMoreModule {
    /**
     * Reassigned by initView on every bind, so these refer to the row bound last, not to any
     * particular row.
     */
    public CircleImageView mIvUserHead;
    public TextView mTxtMessageNum;
    public RelativeLayout mLayoutHead;
    public TextView mTxtUserName;
    public TextView mTxtMessage;
    public TextView mTxtTime;
    public ImageView mIvDisturbing;

    public MessageListAdapter(ArrayList<SystemMessageModel> data) {
        super(R.layout.item_message_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SystemMessageModel systemMessageModel) {
        initView(holder);
        // The icon and name are the same for every row; only the message text comes from the
        // model.
        mIvUserHead.setImageResource(R.mipmap.xxa);
        mTxtUserName.setText("系统通知");
        mTxtMessage.setText(systemMessageModel.getTitle());

        // The model is not passed on, so every row opens the same screen.
        holder.itemView.setOnClickListener((v) -> {
            FastUtil.startActivity(getContext(), SystemMessageActivity.class);
        });

    }
    private void initView(BaseViewHolder holder) {
        mIvUserHead = (CircleImageView) holder.findView(R.id.iv_user_head);
        mTxtMessageNum = (TextView) holder.findView(R.id.txt_message_num);
        mLayoutHead = (RelativeLayout) holder.findView(R.id.layout_head);
        mTxtUserName = (TextView) holder.findView(R.id.txt_user_name);
        mTxtMessage = (TextView) holder.findView(R.id.txt_message);
        mTxtTime = (TextView) holder.findView(R.id.txt_time);
        mIvDisturbing = (ImageView) holder.findView(R.id.iv_disturbing);
    }

}

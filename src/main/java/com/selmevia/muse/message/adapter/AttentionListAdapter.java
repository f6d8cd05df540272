/*
 * Binds follow-list rows: each bind looks up the row's views, loads the avatar and name, sets the
 * follow button from the model's type, and wires the button to the callback given at construction.
 * The view fields are shared by all rows and are overwritten on each bind, so they only describe
 * the row bound last.
 */
package com.selmevia.muse.message.adapter;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmevia.common.manager.GlideManager;
import com.selmevia.common.widget.CircleImageView;
import com.selmevia.muse.R;
import com.selmevia.muse.callback.ICallback1;
import com.selmevia.muse.message.data.AttentionModel;

public class AttentionListAdapter extends BaseQuickAdapter<AttentionModel, BaseViewHolder> {

    /**
     * Filled by initView on every bind, so after a scroll these point at whichever row was bound
     * most recently.
     */
    public CircleImageView mIvUserHead;
    public TextView mTxtUserName;
    public TextView mTxtAttentionHint;
    public CheckedTextView mCkAttention;

    private ICallback1<AttentionModel> callback1;

    public AttentionListAdapter(ICallback1<AttentionModel> callback1) {
        super(R.layout.item_attention_layout);
        this.callback1 = callback1;
    }


    @Override
    protected void convert(BaseViewHolder holder, AttentionModel attentionModel) {
        // Must run first, because every line below reads the fields it assigns.
        initView(holder);
        GlideManager.loadCircleImg(attentionModel.getImgUrl(), mIvUserHead);
        mTxtUserName.setText(attentionModel.getName());
        // Types 1 and 0 each get their own label; every other value falls to the last branch. Only
        // the last branch leaves the button checked.
        int type = attentionModel.getType();
        if (type == 1) {
            mCkAttention.setText("回关");
            mCkAttention.setChecked(false);
        } else if (type == 0) {
            mCkAttention.setText("关注");
            mCkAttention.setChecked(false);
        } else {
            mCkAttention.setChecked(true);
            mCkAttention.setText("已关注");
        }

        // Set again on each bind, so a recycled row's old listener is replaced and the click
        // reports the model currently shown.
        mCkAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A null callback makes the button click do nothing.
                if (callback1 != null) {
                    callback1.callback(attentionModel);
                }
            }
        });

    }

    private void initView(BaseViewHolder holder) {
        mIvUserHead = (CircleImageView) holder.findView(R.id.iv_user_head);
        mTxtUserName = (TextView) holder.findView(R.id.txt_user_name);
        mTxtAttentionHint = (TextView) holder.findView(R.id.txt_attention_hint);
        mCkAttention = (CheckedTextView) holder.findView(R.id.ck_attention);
    }
}

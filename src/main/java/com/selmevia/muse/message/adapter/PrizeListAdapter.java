/*
 * Binds like and favourite notifications: each bind looks up the row's views, loads the work image
 * with rounded corners and the avatar with a default, sets name and time, and builds the hint text
 * from the model's type.
 */
package com.selmevia.muse.message.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmevia.common.manager.GlideManager;
import com.selmevia.common.widget.CircleImageView;
import com.selmevia.muse.R;
import com.selmevia.muse.message.data.PrizeCollectModel;

public class PrizeListAdapter extends BaseQuickAdapter<PrizeCollectModel, BaseViewHolder> {

    public CircleImageView mIvUserHead;
    public TextView mTxtUserName;
    public TextView mTxtPrizeHint;
    public TextView mTxtPrizeTime;
    public ImageView mIvImage;

    public PrizeListAdapter() {
        super(R.layout.item_prize_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, PrizeCollectModel prizeModel) {
        initView(holder);
        GlideManager.loadRoundImg(prizeModel.getPic(),mIvImage,5.0F);
        // Uses ic_default_head as the fallback image for the avatar.
        GlideManager.loadCircleImg(prizeModel.getImgUrl(),mIvUserHead,R.mipmap.ic_default_head);
        mTxtUserName.setText(prizeModel.getName());
        mTxtPrizeTime.setText(prizeModel.getTime());
        // Type 1 picks the first word; any other value, 0 included, picks the second. For type 1
        // the hint reads "点赞了你的作品".
        int type = prizeModel.getType();
        String f = type == 1 ? "点赞" : "收藏";
        mTxtPrizeHint.setText(String.format("%s了你的作品", f));
    }

    private void initView(BaseViewHolder holder) {
        mIvUserHead = (CircleImageView) holder.findView(R.id.iv_user_head);
        mTxtUserName = (TextView) holder.findView(R.id.txt_user_name);
        mTxtPrizeHint = (TextView) holder.findView(R.id.txt_prize_hint);
        mTxtPrizeTime = (TextView) holder.findView(R.id.txt_prize_time);
        mIvImage = (ImageView) holder.findView(R.id.iv_image);
    }
}

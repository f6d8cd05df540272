/*
 * Binds rows of a fans or following list, showing avatar, nickname and a follow-state toggle whose
 * wording depends on which list the adapter serves. The adapter holds no follow logic of its own:
 * tapping the toggle passes that row's FansModel to the callback given at construction. The list
 * type is also fixed at construction and only decides labels and checked state.
 */
package com.selmevia.muse.mine.adapter;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmevia.common.manager.GlideManager;
import com.selmevia.common.widget.CircleImageView;
import com.selmevia.muse.R;
import com.selmevia.muse.callback.ICallback1;
import com.selmevia.muse.enums.ListType;
import com.selmevia.muse.mine.data.model.FansModel;

public class MineListAdapter extends BaseQuickAdapter<FansModel, BaseViewHolder> {

    private ListType listType;
    private ICallback1<FansModel> callback1;

    public CircleImageView mIvUserHead;
    public TextView mTxtUserName;
    public CheckedTextView mCkAttention;

    public MineListAdapter(ICallback1<FansModel> callback1, ListType listType) {
        super(R.layout.item_mine_list);
        this.callback1 = callback1;
        this.listType = listType;
    }


    @Override
    protected void convert(BaseViewHolder helper, FansModel fansModel) {
        initView(helper);

        GlideManager.loadCircleImg(fansModel.getAvatar(), mIvUserHead);
        mTxtUserName.setText(fansModel.getNickname());
        //type，0未互相关注，1互相关注
        int isAttention = fansModel.getType();
        // type 1 shows the mutual-follow label, checked, in every list. type 0 shows 回关 unchecked
        // in the fans list and 已关注 checked in any other list. Other values leave the toggle as the
        // recycled view last had it.
        if (isAttention == 1) {
            mCkAttention.setText("相互关注");
            mCkAttention.setChecked(true);
        } else if (isAttention == 0) {
            if (listType == ListType.我的粉丝) {
                mCkAttention.setText("回关");
            } else {
                mCkAttention.setText("已关注");
            }
            mCkAttention.setChecked(listType != ListType.我的粉丝);
        }

        mCkAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null callback the toggle does nothing.
                if (callback1 != null) {
                    callback1.callback(fansModel);
                }
            }
        });
    }

    private void initView(BaseViewHolder helper) {
        mIvUserHead = helper.findView(R.id.iv_user_head);
        mTxtUserName = helper.findView(R.id.txt_user_name);
        mCkAttention = helper.findView(R.id.ck_attention);
    }
}

/*
 * Fills one item_place card per WorksModel: rounded-top cover, circular avatar, "city|title",
 * introduction, a name line, a price line and styles joined with "#". LoadMoreModule adds paging
 * at the list end. The view fields are looked up again on every convert, so they only refer to the
 * row currently being bound.
 */
package com.selmevia.muse.place.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.selmevia.common.manager.GlideManager;
import com.selmevia.common.util.ArrayUtils;
import com.selmevia.common.widget.CircleImageView;
import com.selmevia.common.widget.NiceImageView;
import com.selmevia.muse.R;
import com.selmevia.muse.place.viewholder.PlaceViewHolder;
import com.selmevia.muse.publish.model.WorksModel;

import java.util.ArrayList;

public class WorksListAdapter extends BaseQuickAdapter<WorksModel, PlaceViewHolder> implements LoadMoreModule {
    public boolean misCollect = false;

    public WorksListAdapter(ArrayList<WorksModel> data,boolean misCollect) {
        super(R.layout.item_place, data);
        this.misCollect=misCollect;
    }

    @Override
    protected void convert(PlaceViewHolder helper, WorksModel item) {
        initView(helper);
        GlideManager.showTopRoundImage(item.getCover(), mIvCover,4);
        // An empty avatar string is passed to GlideManager as null rather than as "".
        if (!TextUtils.isEmpty(item.getAvatar())) {
            GlideManager.loadCircleImg(item.getAvatar(), mIvHead);
        } else {
            GlideManager.loadCircleImg(null, mIvHead);
        }
        // City "Hangzhou" and title "Portrait" give "Hangzhou|Portrait".
        mTxtTitle.setText(item.getCity() + "|" + item.getTitle());
        mTxtIntroduction.setText(item.getIntroduction());
        // userName is preferred over nickname, and a team type is appended as "/(type)": userName
        // "u1" with team type "Studio" gives "u1/(Studio)".
        if (!TextUtils.isEmpty(item.getTeamType())) {
            if (!TextUtils.isEmpty(item.getUserName())) {
                mTxtNickName.setText(item.getUserName() + "/(" + item.getTeamType() + ")");
            } else {
                mTxtNickName.setText(item.getNickname() + "/(" + item.getTeamType() + ")");
            }
        } else {
            if (TextUtils.isEmpty(item.getUserName())) {
                mTxtNickName.setText(item.getNickname());
            } else {
                mTxtNickName.setText(item.getUserName());
            }
        }
        //note: 0 价格 1 面议 2 互勉 3 免费
        int payType = item.getPriceType();
        if (payType == 0) {
            mTxtPrice.setText("¥" + item.getMinPrice() + "/" + item.getUnitName());
        } else if (payType == 1) {
            mTxtPrice.setText("面议");
        } else if (payType == 2) {
            mTxtPrice.setText("互勉");
        } else if (payType == 3) {
            mTxtPrice.setText("免费");
        }
        //显示拍摄风格
        mTxtStyle.setText(ArrayUtils.getStringArray(item.getStyleList(), "#"));
    }

    /**
     * Called first in convert so every field below points at the row being bound.
     */
    private void initView(PlaceViewHolder helper) {
        mIvCover = helper.findView(R.id.iv_cover);
        mTxtTitle = helper.findView(R.id.txt_title);
        mTxtIntroduction = helper.findView(R.id.txt_introduction);
        mTxtStyle = helper.findView(R.id.txt_style);
        mTxtPrice = helper.findView(R.id.txt_price);
        mIvHead = helper.findView(R.id.iv_head);
        mTxtNickName = helper.findView(R.id.txt_nick_name);
    }

    /**
     * Public and overwritten on every bind; reading them outside convert gives the last bound
     * row's views.
     */
    public NiceImageView mIvCover;
    public TextView mTxtTitle;
    public TextView mTxtIntroduction;
    public TextView mTxtStyle;
    public TextView mTxtPrice;
    public CircleImageView mIvHead;
    public TextView mTxtNickName;
}

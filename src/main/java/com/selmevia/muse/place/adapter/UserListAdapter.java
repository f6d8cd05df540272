/*
 * Renders SearchUserModel search results as item_user_list rows. Each row shows an avatar,
 * nickname, certification name, fans and works counts, address and a follow toggle. Implementing
 * LoadMoreModule gives the base adapter's load-more support to lists that page through results.
 */
package com.selmevia.muse.place.adapter;

import android.text.TextUtils;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.selmevia.common.manager.GlideManager;
import com.selmevia.common.widget.CircleImageView;
import com.selmevia.muse.R;
import com.selmevia.muse.place.viewholder.PlaceViewHolder;
import com.selmevia.muse.publish.model.SearchUserModel;

import java.util.ArrayList;

public class UserListAdapter extends BaseQuickAdapter<SearchUserModel, PlaceViewHolder> implements LoadMoreModule {

    /**
     * Reassigned from the current holder on each convert, so these are valid only while that row
     * is being bound.
     */
    private CircleImageView iv_head;
    private TextView txt_nick_name;
    private TextView txt_zhiye;
    private TextView txt_address;
    private TextView txt_zuoping;
    private TextView txt_fans;
    private CheckedTextView ck_attention;

    public UserListAdapter(ArrayList<SearchUserModel> list, boolean isFollowing) {
        super(R.layout.item_user_list, list);
    }

    @Override
    protected void convert(PlaceViewHolder helper, SearchUserModel model) {
        initView(helper);
        // An empty or null avatar passes null to loadCircleImg, so the image for a missing avatar
        // is up to GlideManager.
        if (!TextUtils.isEmpty(model.getAvatar())) {
            GlideManager.loadCircleImg(model.getAvatar(), iv_head);
        } else {
            GlideManager.loadCircleImg(null, iv_head);
        }
        // Null or empty values are written as "" rather than skipped, so a recycled row does not
        // keep the previous user's text.
        if (!TextUtils.isEmpty(model.getNickName())) {
            txt_nick_name.setText(model.getNickName());
        } else {
            txt_nick_name.setText("");
        }
        if (!TextUtils.isEmpty(model.getAuthenticationName())) {
            txt_zhiye.setText(model.getAuthenticationName());
        } else {
            txt_zhiye.setText("");
        }
        // The fans text starts with a bar separator. For example, 12 fans and 3 works show as "|
        // 粉丝：12" and "作品：3".
        txt_fans.setText("| 粉丝：" + model.getFans());
        txt_zuoping.setText("作品：" + model.getWorksCount());
        txt_address.setText(model.getAddress());
        // A follow status of 0 shows the first label with the toggle unchecked; any other value,
        // such as 1, shows the second label with it checked.
        if (model.getFollowStatus() == 0) {
            ck_attention.setText("已关注");
            ck_attention.setChecked(false);
        } else {
            ck_attention.setText("未关注");
            ck_attention.setChecked(true);
        }
    }

    private void initView(PlaceViewHolder helper) {
        iv_head = helper.findView(R.id.iv_head);
        txt_nick_name = helper.findView(R.id.txt_nick_name);
        txt_zhiye = helper.findView(R.id.txt_zhiye);
        txt_address = helper.findView(R.id.txt_address);
        txt_zuoping = helper.findView(R.id.txt_zuoping);
        txt_fans = helper.findView(R.id.txt_fans);
        ck_attention = helper.findView(R.id.ck_attention);
    }
}

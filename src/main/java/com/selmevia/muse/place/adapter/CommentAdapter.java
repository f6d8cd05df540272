/*
 * Renders each CommentListModel as an item_comment row. The row shows the avatar loaded as a
 * circle, the nickname, the comment text with emoticon markup converted by SmileUtils, the time,
 * and an author badge shown only when isAuthor is true.
 */
package com.selmevia.muse.place.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.ui.view.radius.RadiusTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmevia.common.manager.GlideManager;
import com.selmevia.common.widget.CircleImageView;
import com.selmevia.muse.R;
import com.selmevia.muse.publish.model.CommentListModel;
import com.selmevia.muse.widget.richtext.SmileUtils;

import java.util.ArrayList;

public class CommentAdapter extends BaseQuickAdapter<CommentListModel, BaseViewHolder> {

    /**
     * These fields are reassigned to the current row's views at the start of each convert, so they
     * are valid only during that call.
     */
    private CircleImageView iv_user_head;
    private TextView txt_user_name;
    private RadiusTextView txt_author_name;
    private TextView txt_content;
    private TextView txt_time;
    private RecyclerView recycle_list;

    public CommentAdapter(ArrayList<CommentListModel> list) {
        super(R.layout.item_comment, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentListModel t) {
        initView(helper);
        boolean isAuthor = t.isAuthor();
        GlideManager.loadCircleImg(t.getAvatar(), iv_user_head, R.mipmap.ic_default_head);
        txt_user_name.setText(t.getNickname());
        txt_content.setText(SmileUtils.getSmiledText(helper.itemView.getContext(), t.getCommentText()));
        txt_time.setText(t.getCommentTime());
        // Set in both directions because rows are recycled. GONE rather than INVISIBLE means a
        // hidden badge takes no space.
        txt_author_name.setVisibility(isAuthor ? View.VISIBLE : View.GONE);
    }

    private void initView(BaseViewHolder helper) {
        iv_user_head = (CircleImageView) helper.findView(R.id.iv_user_head);
        txt_user_name = (TextView) helper.findView(R.id.txt_user_name);
        txt_author_name = (RadiusTextView) helper.findView(R.id.txt_author_name);
        txt_content = (TextView) helper.findView(R.id.txt_content);
        txt_time = (TextView) helper.findView(R.id.txt_time);
        recycle_list = (RecyclerView) helper.findView(R.id.recycle_list);
        // A new LinearLayoutManager is set on the row's nested list on every bind; this adapter
        // attaches no adapter to that list.
        recycle_list.setLayoutManager(new LinearLayoutManager(getContext()));
    }
}

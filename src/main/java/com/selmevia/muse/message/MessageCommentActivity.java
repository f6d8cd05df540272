/*
 * Shows the current user's paged list of comments and replies in a refreshable list under a "全部消息"
 * title. Each page is fetched from MessageRepository and handed to the shared HTTP request
 * control, which fills the adapter built in getAdapter. Each row shows avatar, name, time, a hint
 * text chosen by type and a rounded picture. Tapping a row opens the works detail screen for that
 * entry's site id.
 */
package com.selmevia.muse.message;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.ui.view.title.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmevia.common.FastManager;
import com.selmevia.common.manager.GlideManager;
import com.selmevia.common.module.activity.FastRefreshLoadActivity;
import com.selmevia.common.retrofit.FastObserver;
import com.selmevia.common.widget.CircleImageView;
import com.selmevia.muse.R;
import com.selmevia.muse.base.BaseListEntity;
import com.selmevia.muse.message.adapter.MessageCommentListAdapter;
import com.selmevia.muse.message.data.CommentItemModel;
import com.selmevia.muse.message.repository.MessageRepository;
import com.selmevia.muse.place.WorksDetailActivity;
import com.selmevia.muse.publish.model.WorksModel;
import com.selmevia.muse.retrofit.data.ApiHelper;

import java.util.ArrayList;

/**
 * 全部消息：评论列表
 */
public class MessageCommentActivity extends FastRefreshLoadActivity<CommentItemModel> {

    private ArrayList<CommentItemModel> arrayList;
    private MessageCommentListAdapter messageCommentListAdapter;


    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // The adapter is an inline BaseQuickAdapter rather than the imported list adapter class,
        // binding each CommentItemModel to item_message_comment.
        return new BaseQuickAdapter<CommentItemModel, BaseViewHolder>(R.layout.item_message_comment) {
            @Override
            protected void convert(BaseViewHolder helper, CommentItemModel item) {
                CircleImageView headImage = helper.findView(R.id.iv_user_head);
                TextView name = helper.findView(R.id.txt_user_name);
                TextView hint = helper.findView(R.id.txt_comment_hint);
                TextView time = helper.findView(R.id.txt_comment_time);
                ImageView attentionImage = helper.findView(R.id.iv_image);
                // Corner radius 5 rounds the item picture; the avatar below falls back to the
                // default head mipmap.
                GlideManager.loadRoundImg(item.getPic(), attentionImage, 5);

                GlideManager.loadCircleImg(item.imgUrl(), headImage, R.mipmap.ic_default_head);
                name.setText(item.getName());
                time.setText(item.getTime());
                // Type 1 means the user commented on your post; every other type value, including
                // unknown ones, shows the reply hint.
                if (item.getType() == 1) {
                    hint.setText("评论了你的帖子");
                } else {
                    hint.setText("回复你的评论");
                }
            }
        };
    }

    @Override
    public void loadData(int pageNum) {
        // The framework supplies pageNum for refresh and load-more, and it goes straight to the
        // server request.
        MessageRepository.getInstance().getUserCommentList(pageNum)
                .subscribe(new FastObserver<BaseListEntity<ArrayList<CommentItemModel>>>() {
                    @Override
                    public void _onNext(BaseListEntity<ArrayList<CommentItemModel>> t) {
                        // When filterError rejects the response, nothing is passed to the request
                        // control, so the list is left as it was.
                        if (ApiHelper.filterError(t)) {
                            FastManager.getInstance().getHttpRequestControl().httpRequestSuccess(getIHttpRequestControl(), t.rows);
                        }
                    }
                });
    }


    @Override
    public int getContentLayout() {
        return R.layout.fast_title_bar_refresh_layout;
    }

    @Override
    public void setTitleBar(TitleBarView titleBarView) {
        titleBarView.setTitleMainText("全部消息");
    }

    @Override
    public void onItemClicked(BaseQuickAdapter<CommentItemModel, BaseViewHolder> baseQuickAdapter, View view, int position) {
        // super runs first so any base-class handling still happens before navigation.
        super.onItemClicked(baseQuickAdapter, view, position);
        WorksModel model = new WorksModel();
        // Only the siteId is copied into a fresh WorksModel; the detail screen receives no other
        // field.
        model.setId(baseQuickAdapter.getItem(position).getSiteId());
        WorksDetailActivity.showPlaceDetailActivity(mContext, model);
    }
}

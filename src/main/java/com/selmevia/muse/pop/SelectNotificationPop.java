/*
 * Centered list of notification switches built from notificationModels. Tapping a switch flips
 * that row's item and copies the new state, as 1 or 0, into the matching field of the shared
 * notificationModel. It then hands the whole model to the callback and closes the popup.
 */
package com.selmevia.muse.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.core.CenterPopupView;
import com.selmevia.common.widget.SwitchButton;
import com.selmevia.muse.R;
import com.selmevia.muse.callback.ICallback1;
import com.selmevia.muse.user.data.model.NotificationModel;

import java.util.ArrayList;

public class SelectNotificationPop extends CenterPopupView {

    public RecyclerView mRecyclerView;
    public TextView mTvTitle;
    private ImageView iv_close;
    private String title;
    private ArrayList<NotificationModel> notificationModels;
    /**
     * The aggregate settings object. The switches update its fields, and the callback receives
     * this object, not the tapped row.
     */
    private NotificationModel notificationModel;
    private ICallback1<NotificationModel> callback1;

    public SelectNotificationPop(Context context, String title, ArrayList<NotificationModel> notificationModels, NotificationModel notificationModel, ICallback1<NotificationModel> callback1) {
        super(context);
        this.title = title;
        this.notificationModels = notificationModels;
        this.notificationModel = notificationModel;
        this.callback1 = callback1;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    private void initView() {
        mTvTitle = findViewById(R.id.tv_title);
        mRecyclerView = findViewById(R.id.recyclerView);
        iv_close = findViewById(R.id.iv_close);
        mTvTitle.setText(title);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        //data list
        BaseQuickAdapter<NotificationModel, BaseViewHolder> mAdapter = new BaseQuickAdapter<NotificationModel, BaseViewHolder>(R.layout.list_showcase_item_layout, notificationModels) {
            @Override
            protected void convert(BaseViewHolder helper, NotificationModel item) {
                SwitchButton switchButton = helper.findView(R.id.switch_view);
                TextView title = helper.findView(R.id.txt_item);
                title.setText(item.getTitle());
                // The initial switch state comes from the row item, not from notificationModel.
                switchButton.setChecked(item.isChecked());
                // The listener is attached in convert, so each bound row gets a listener tied to
                // its current item.
                switchButton.setOnClickListener(l -> {
                    // The item is toggled first, so isChecked already returns the new state that
                    // updateNotification stores.
                    item.toggle();
                    updateNotification(item.getTitle(), item.isChecked());
                    if (callback1 != null)
                        callback1.callback(notificationModel);
                    dismiss();
                });
            }
        };
        mRecyclerView.setAdapter(mAdapter);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Maps a row title to one field of the aggregate: checked stores 1 and unchecked stores 0. A
     * title matching none of the seven labels changes nothing, though the callback still fires.
     */
    private void updateNotification(String title, boolean isChecked) {
        if (title.equals("关注的人新发布橱窗作品")) {
            notificationModel.setCcgzfb(isChecked ? 1 : 0);
        } else if (title.equals("推荐作品")) {
            notificationModel.setCctjzp(isChecked ? 1 : 0);
        } else if (title.equals("官方通知")) {
            notificationModel.setGftz(isChecked ? 1 : 0);
        } else if (title.equals("活动通知")) {
            notificationModel.setHdtz(isChecked ? 1 : 0);
        } else if (title.equals("客服通知")) {
            notificationModel.setKftz(isChecked ? 1 : 0);
        } else if (title.equals("推荐消息")) {
            notificationModel.setTjtz(isChecked ? 1 : 0);
        } else if (title.equals("交易消息")) {
            notificationModel.setJytz(isChecked ? 1 : 0);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.center_impl_notification_list;
    }
}

/*
 * Shows the user's notification switches, loads them from the server, and sends the whole settings
 * model back after each change. The isInit flag guards this round trip. While it is true, a switch
 * change only edits the local model, so filling the switches from a response does not send it
 * straight back. A failed update sets the flag again and reloads, which returns the switches to
 * the server's values. Two rows open list popups for further groups of flags, built from the
 * current model.
 */
package com.selmevia.muse.mine.set;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.view.radius.RadiusSwitch;
import com.aries.ui.view.title.TitleBarView;
import com.lxj.xpopup.XPopup;
import com.selmevia.common.module.activity.FastTitleActivity;
import com.selmevia.common.retrofit.FastObserver;
import com.selmevia.muse.R;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.callback.ICallback1;
import com.selmevia.muse.pop.SelectNotificationPop;
import com.selmevia.muse.user.data.UserRepository;
import com.selmevia.muse.user.data.model.NotificationModel;

import java.util.ArrayList;

public class SetNotificationActivity extends FastTitleActivity {


    /**
     * True until setUserNotification has filled the switches, and set again before the reload that
     * follows a failed update.
     */
    private boolean isInit = true;
    /**
     * The last model received from the server, edited in place by the switches. It is null until
     * the first load, and every handler returns early while it is null.
     */
    private NotificationModel notificationModel;
    @BindView(R.id.switch_browse)
    RadiusSwitch switchBrowse;
    @BindView(R.id.switch_collect)//点赞
    RadiusSwitch switchCollect;
    @BindView(R.id.switch_attention)//关注
    RadiusSwitch switchAttention;
    @BindView(R.id.switch_comment)//评论
    RadiusSwitch switchComment;
    @BindView(R.id.switch_inbox)//私信
    RadiusSwitch switchInbox;
    @BindView(R.id.switch_message)//短信
    RadiusSwitch switchMessage;

    @BindView(R.id.layout_showcase)
    RelativeLayout layoutShowcase;
    @BindView(R.id.layout_other)
    RelativeLayout layoutOther;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Each switch writes 1 for checked or 0 for unchecked into one field, then sends the whole
        // model. For example, turning the comment switch on sets content to 1 and sends every
        // other field unchanged.
        switchCollect.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (notificationModel == null) return;
            notificationModel.setZan(isChecked ? 1 : 0);
            updateUserNotification(notificationModel);
        });
        switchAttention.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (notificationModel == null) return;
            notificationModel.setGz(isChecked ? 1 : 0);
            updateUserNotification(notificationModel);
        });
        switchComment.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (notificationModel == null) return;
            notificationModel.setContent(isChecked ? 1 : 0);
            updateUserNotification(notificationModel);
        });
        switchInbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (notificationModel == null) return;
            notificationModel.setSixin(isChecked ? 1 : 0);
            updateUserNotification(notificationModel);
        });
        switchMessage.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (notificationModel == null) return;
            notificationModel.setDuanxin(isChecked ? 1 : 0);
            updateUserNotification(notificationModel);
        });
        getUserNotification();
    }

    @Override
    public void setTitleBar(TitleBarView mTitleBarView) {
        mTitleBarView.setTitleMainText("通知设置");
    }

    private void getUserNotification() {
        UserRepository.getInstance()
                .getUserNotification()
                .subscribe(new FastObserver<BaseEntity<NotificationModel>>() {
                    @Override
                    public void _onNext(BaseEntity<NotificationModel> baseEntity) {
                        // A response that is not a success leaves the model, the switches and
                        // isInit as they were.
                        if (baseEntity.isSuccess()) {
                            notificationModel = baseEntity.data;
                            setUserNotification(notificationModel);
                        }
                    }
                });
    }

    private void setUserNotification(NotificationModel data) {
        // A flag shows as on only when it equals 1; any other value shows as off. When setChecked
        // changes a switch, its listener runs, rewrites the same value and stops at the isInit
        // check.
        switchCollect.setChecked(data.getZan()==1);
        switchAttention.setChecked(data.getGz()==1);
        switchComment.setChecked(data.getContent()==1);
        switchInbox.setChecked(data.getSixin()==1);
        switchMessage.setChecked(data.getDuanxin()==1);
        // The flag is cleared only after all five switches are set, so none of those changes is
        // sent.
        isInit = false;
    }

    private void updateUserNotification(NotificationModel data) {
        // 初始化开关状态时不提交更新
        if (isInit) return;
        UserRepository.getInstance()
                .updateUserNotification(data)
                .subscribe(new FastObserver<BaseEntity>() {
                    @Override
                    public void _onNext(BaseEntity baseEntity) {
                        // On success, the local model already matches what was sent, so nothing is
                        // reloaded.
                        if(baseEntity.isSuccess()){
                            showToast("更新成功");
                        } else {
                            // The switches go back to the server's settings.
                            isInit = true;
                            getUserNotification();
                            showToast("设置失败");
                        }
                    }
                });
    }

    //显示列表
    private void showList(String typename, ArrayList<NotificationModel> dataList) {
        // The popup receives the current model and hands back a model to submit. That submission
        // still goes through the isInit guard.
        SelectNotificationPop selectQuestionPop = new SelectNotificationPop(mContext,typename, dataList,notificationModel, new ICallback1<NotificationModel>() {
            @Override
            public void callback(NotificationModel notificationModel) {
                updateUserNotification(notificationModel);
            }
        });
        new XPopup.Builder(mContext).asCustom(selectQuestionPop).show();
    }

    @OnClick({ R.id.layout_other, R.id.layout_showcase})
    public void onClick(View view) {
        // Until the first successful load there is nothing to list, so taps on these rows do
        // nothing.
        if (notificationModel == null) return;
        switch (view.getId()) {
            case R.id.layout_other:
                ArrayList<NotificationModel> listOther = new ArrayList<>();
                // Each entry pairs a label with whether its flag equals 1. For example, a gftz of
                // 1 gives an entry marked on, and any other value gives one marked off.
                listOther.add(new NotificationModel("官方通知",  notificationModel.getGftz() == 1));
                listOther.add(new NotificationModel("活动通知", notificationModel.getHdtz() == 1));
                listOther.add(new NotificationModel("客服通知", notificationModel.getKftz() == 1));
                listOther.add(new NotificationModel("推荐消息",  notificationModel.getTjtz() == 1));
                listOther.add(new NotificationModel("交易消息", notificationModel.getJytz() == 1));
                showList("其他通知", listOther);
                break;
            case R.id.layout_showcase:
                ArrayList<NotificationModel> listShowcase = new ArrayList<>();
                // The showcase group has only two entries, built the same way from their own
                // flags.
                listShowcase.add(new NotificationModel("关注的人新发布橱窗作品",  notificationModel.getCcgzfb() == 1));
                listShowcase.add(new NotificationModel("推荐作品",  notificationModel.getCctjzp() == 1));
                showList("橱窗", listShowcase);
                break;
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_set_notification;
    }
}

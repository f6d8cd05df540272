/*
 * Chat settings for a private conversation, keyed by the "userId" intent extra. The full extra is
 * the IM conversation target, used for the do-not-disturb switch and for clearing messages. The
 * part after its first underscore becomes mServiceId, used for the profile, remark and home-page
 * lookups. initView reads the id and wires the switch, and loadData fetches the profile.
 * initUserInfo then caches an IM UserInfo, loads the avatar and fetches the remark name. After the
 * screen has been stopped, the remark is fetched again on resume, so a remark changed while it was
 * hidden shows up.
 */
package com.selmevia.muse.message;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.view.radius.RadiusSwitch;
import com.aries.ui.view.radius.RadiusTextView;
import com.aries.ui.view.title.TitleBarView;
import com.selmevia.common.manager.GlideManager;
import com.selmevia.common.module.activity.FastTitleActivity;
import com.selmevia.common.retrofit.FastObserver;
import com.selmevia.common.widget.CircleImageView;
import com.selmevia.muse.R;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.mine.MineHomeActivity;
import com.selmevia.muse.model.BeizhuBean;
import com.selmevia.muse.user.data.UserRepository;
import com.selmevia.muse.user.data.model.LoggedInUser;

import android.util.Log;

import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imkit.notification.RongNotificationManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.List;

public class ChatSetActivity extends FastTitleActivity {

    /**
     * Set in onStop and cleared in onResume once the remark has been fetched again. It stays false
     * on the first resume, whose remark comes from initUserInfo instead.
     */
    private boolean isOnStop = false;
    private String userId;
    /**
     * Stays null when the extra has no underscore.
     */
    private String mServiceId;


    @Override
    public void initView(Bundle savedInstanceState) {
        userId = getIntent().getStringExtra("userId");
        // For example, "u_1024" gives mServiceId "1024"; split takes the second segment only, so
        // "a_b_c" gives "b".
        if (userId.contains("_")) {
            mServiceId = userId.split("_")[1];
        }
        setRongNotification();
    }


    private void setRongNotification() {
        // The switch first mirrors the stored notification status; on error it keeps its layout
        // default. Only then does it listen, so showing the stored status writes nothing.
        RongNotificationManager.getInstance()
                .getConversationNotificationStatus(Conversation.ConversationType.PRIVATE, userId,
                        new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                            @Override
                            public void onSuccess(Conversation.ConversationNotificationStatus status) {
                                // DO_NOT_DISTURB checks the switch; any other status leaves it
                                // unchecked.
                                if (status == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) {
                                    switchDisturbing.setChecked(true);
                                } else {
                                    switchDisturbing.setChecked(false);
                                }
                                listenDisturbing();
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                // On error the switch keeps its layout default, but user toggles
                                // are still sent.
                                listenDisturbing();
                            }
                        });
    }

    private void listenDisturbing() {
        // Each user toggle writes the new status: checked sends DO_NOT_DISTURB, unchecked sends
        // NOTIFY.
        switchDisturbing.setOnCheckedChangeListener((buttonView, isChecked) -> {
            IMCenter.getInstance().setConversationNotificationStatus(Conversation.ConversationType.PRIVATE, userId, isChecked ? Conversation.ConversationNotificationStatus.DO_NOT_DISTURB : Conversation.ConversationNotificationStatus.NOTIFY,
                    new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {

                        @Override
                        public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                            Log.d("ConversationNotificationStatus", "ConversationNotificationStatus=" + conversationNotificationStatus.name());
                            showToast("设置成功");
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode e) {
                            Log.d("ConversationNotificationStatus", "onError=" + e);
                            // The listener is detached before the switch is reverted so the revert
                            // does not send another write, then reattached.
                            switchDisturbing.setOnCheckedChangeListener(null);
                            switchDisturbing.setChecked(!isChecked);
                            listenDisturbing();
                            showToast("设置失败");
                        }
                    });
        });

    }

    @Override
    protected void onStop() {
        super.onStop();
        isOnStop = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a resume that follows onStop fetches the remark again.
        if (isOnStop) {
            initBeizhu();
            isOnStop = false;
        }
    }

    @Override
    public void loadData() {
        // Only a response with isSuccess reaches initUserInfo, which itself ignores a null user.
        UserRepository.getInstance()
                .getUserInfovoByUid(mServiceId)
                .subscribe(new FastObserver<BaseEntity<LoggedInUser>>() {
                    @Override
                    public void _onNext(BaseEntity<LoggedInUser> listBaseEntity) {
                        if (listBaseEntity.isSuccess()) {
                            initUserInfo(listBaseEntity.data);
                        }
                    }
                });
    }

    /**
     * Stays null until the profile arrives, and the remark and report screens are opened with
     * whatever it holds at click time.
     */
    private UserInfo userInfo;
    private LoggedInUser mLoggedInUser;

    private void initUserInfo(LoggedInUser user) {
        mLoggedInUser = user;
        if (user != null) {
            // A null avatar becomes a null Uri rather than being passed to Uri.parse.
            userInfo = new UserInfo(user.getId() + "", user.getNickname(), user.getAvatar() == null ? null : Uri.parse(user.getAvatar()));
            // The IM user cache is refreshed so conversation views can show this name and avatar.
            RongIM.getInstance().refreshUserInfoCache(userInfo);
            GlideManager.loadCircleImg(user.getAvatar(), ivUserHead);
            // The remark is fetched only after mLoggedInUser is set, so the nickname fallback has
            // a value.
            initBeizhu();
        }
    }

    private void initBeizhu() {
        UserRepository.getInstance()
                .getuserinfobyid(mServiceId)
                .subscribe(new FastObserver<BaseEntity<List<BeizhuBean>>>() {
                    @Override
                    public void _onNext(BaseEntity<List<BeizhuBean>> listBaseEntity) {
                        // A non-empty remark on the first returned entry takes priority over the
                        // nickname; otherwise, or with no entry, the nickname is shown.
                        if (listBaseEntity != null && listBaseEntity.isSuccess() && listBaseEntity.getData().size() > 0 && !TextUtils.isEmpty(listBaseEntity.getData().get(0).getRemarks())) {
                            txtUserName.setText(listBaseEntity.getData().get(0).getRemarks());
                        } else if (mLoggedInUser != null) {
                            // If the profile has not arrived yet, the name text is left unchanged.
                            txtUserName.setText(mLoggedInUser.getNickname());
                        }
                    }
                });
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("聊天设置");
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_chat_set_layout;
    }


    @BindView(R.id.iv_user_head)
    CircleImageView ivUserHead;
    @BindView(R.id.txt_user_name)
    TextView txtUserName;
    @BindView(R.id.txt_user_identity)
    TextView txtUserIdentity;
    @BindView(R.id.layout_info)
    RelativeLayout layoutInfo;
    @BindView(R.id.txt_set_remark)
    TextView txtSetRemark;
    @BindView(R.id.txt_report)
    TextView txtReport;
    @BindView(R.id.switch_disturbing)
    RadiusSwitch switchDisturbing;
    @BindView(R.id.txt_delete)
    RadiusTextView txtDelete;

    @OnClick({R.id.layout_info, R.id.txt_set_remark, R.id.txt_report, R.id.txt_delete})
    public void onClick(View view) {
        // Routes the four views bound with onClick; the do-not-disturb switch is handled by its
        // own listener.
        switch (view.getId()) {
            case R.id.layout_info:
                // The home page is opened with mServiceId, not the full IM id.
                MineHomeActivity.showMineHomeActivity(mContext, mServiceId);
                break;
            case R.id.txt_set_remark:
                SetRemarkActivity.showSetRemarkActivity(mContext, userInfo);
                break;
            case R.id.txt_report:
                ReportActivity.showReportActivity(mContext, userInfo);
                break;
            case R.id.txt_delete:
                // Clears the messages of the private conversation keyed by the full userId and
                // reports the result with a toast.
                IMCenter.getInstance().clearMessages(Conversation.ConversationType.PRIVATE, userId,
                        new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean cleared) {
                                showToast("聊天记录已删除");
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode e) {
                                showToast("删除失败");
                            }
                        });
                break;
            default:
        }
    }
}

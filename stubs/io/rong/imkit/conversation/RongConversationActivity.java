/**
 * Stand-in for RongCloud IMKit's RongConversationActivity (the IM SDK is not served): a title bar
 * (back, the partner's name, settings) over a ConversationFragment for the intent's target. A new
 * remark (UpdateUserMark) renames the partner here and in the user cache.
 */
package io.rong.imkit.conversation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.rong.imkit.R;
import io.rong.imkit.RongIM;
import io.rong.imkit.event.UpdateUserMark;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class RongConversationActivity extends FragmentActivity {
    private TextView title;
    private String targetId;
    private Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rc_conversation_activity);
        targetId = getIntent().getStringExtra(RouteUtils.TARGET_ID);
        String t = getIntent().getStringExtra(RouteUtils.CONVERSATION_TYPE);
        if (t != null) {
            type = Conversation.ConversationType.valueOf(t);
        }
        title = findViewById(R.id.rc_title);
        String name = getIntent().getStringExtra(RouteUtils.TITLE);
        if (TextUtils.isEmpty(name)) {
            UserInfo user = RongIM.getInstance().getUserInfo(targetId);
            name = user != null ? user.getName() : targetId;
        }
        title.setText(name);
        findViewById(R.id.rc_back).setOnClickListener(v -> finish());
        View setting = findViewById(R.id.rc_setting);
        setting.setVisibility(RouteUtils.getActivity(RouteUtils.RongActivityType.ConversationSettingActivity) == null
                ? View.GONE : View.VISIBLE);
        setting.setOnClickListener(v -> RouteUtils.routeToConversationSettingActivity(this, type, targetId));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.rc_fragment_container, new ConversationFragment())
                    .commitNow();
        }
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserMark(UpdateUserMark event) {
        if (TextUtils.isEmpty(event.getMark())) {
            return;
        }
        title.setText(event.getMark());
        UserInfo old = RongIM.getInstance().getUserInfo(targetId);
        UserInfo renamed = new UserInfo(targetId, event.getMark(), old == null ? null : old.getPortraitUri());
        if (old != null) {
            renamed.setExtra(old.getExtra());
        }
        RongIM.getInstance().refreshUserInfoCache(renamed);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

/**
 * Stand-in for RongCloud IMKit's RongNotificationManager (the IM SDK is not served): a received
 * message that counts as unread (MessageContent.isCounted) becomes a system notification that
 * opens its conversation, unless that conversation is set to do-not-disturb or is the one on
 * screen. A message from a user not yet known waits for that user's info, so the notification
 * shows the sender's name.
 */
package io.rong.imkit.notification;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import io.rong.imkit.RongIM;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class RongNotificationManager {
    private static final RongNotificationManager INSTANCE = new RongNotificationManager();
    private static final String CHANNEL = "rc_notification";
    private Application application;
    private volatile String openTargetId;
    private final List<Message> waiting = new ArrayList<>();

    public static RongNotificationManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        if (application != null) {
            return;
        }
        application = app;
        RongIMClient.getInstance().addOnReceiveMessageListener(new RongIMClient.OnReceiveMessageWrapperListener() {
            @Override
            public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
                notifyReceived(message);
                return false;
            }
        });
        RongIMClient.getInstance().getDataVersion().observeForever(v -> {
            List<Message> known = new ArrayList<>(waiting);
            waiting.clear();
            for (Message m : known) {
                notifyReceived(m);
            }
        });
    }

    /** The conversation now on screen (null when none); it gets no notifications. */
    public void setOpenConversation(String targetId) {
        openTargetId = targetId;
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        RongIMClient.getInstance().getConversationNotificationStatus(type, targetId, callback);
    }

    private void notifyReceived(Message message) {
        if (application == null || TextUtils.equals(message.getTargetId(), openTargetId)
                || !message.getContent().isCounted()) {
            return;
        }
        for (Conversation c : RongIMClient.getInstance().getConversationList()) {
            if (c.getTargetId().equals(message.getTargetId())
                    && c.getNotificationStatus() == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) {
                return;
            }
        }
        UserInfo user = RongIM.getInstance().getUserInfo(message.getSenderUserId());
        if (user == null) {
            waiting.add(message);
            return;
        }
        NotificationManager nm = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, "消息", NotificationManager.IMPORTANCE_HIGH));
        }
        CharSequence summary = BaseMessageItemProvider.summaryOf(application, message.getContent());
        Intent intent = new Intent(application, RouteUtils.getActivity(RouteUtils.RongActivityType.ConversationActivity));
        intent.putExtra(RouteUtils.CONVERSATION_TYPE, message.getConversationType().name());
        intent.putExtra(RouteUtils.TARGET_ID, message.getTargetId());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pi = PendingIntent.getActivity(application, message.getMessageId(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder b = new NotificationCompat.Builder(application, CHANNEL)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(user.getName())
                .setContentText(summary)
                .setContentIntent(pi)
                .setAutoCancel(true);
        nm.notify(message.getTargetId().hashCode(), b.build());
    }
}

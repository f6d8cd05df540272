package io.rong.imkit;

import android.app.Application;
import android.content.Context;

import io.rong.imkit.conversation.messgelist.provider.TextMessageItemProvider;
import io.rong.imkit.notification.RongNotificationManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * Stand-in for RongCloud IMKit's IMCenter (the IM SDK is not served): the kit's entry point,
 * passing calls on to the in-memory RongIMClient. init registers the kit's own text message and
 * its provider and starts new-message notifications.
 */
public class IMCenter {
    private static final IMCenter INSTANCE = new IMCenter();
    private Context context;

    public static IMCenter getInstance() {
        return INSTANCE;
    }

    public static void init(Application application, String appKey, boolean enablePush) {
        INSTANCE.context = application.getApplicationContext();
        RongIMClient.registerMessageType(TextMessage.class);
        RongIM.registerMessageTemplate(new TextMessageItemProvider());
        RongNotificationManager.getInstance().init(application);
    }

    /** The application context given to init, or null before it. */
    public Context getContext() {
        return context;
    }

    public void connect(String token, int timeLimit, RongIMClient.ConnectCallback callback) {
        RongIMClient.getInstance().connect(token, timeLimit, callback);
    }

    public void addConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.getInstance().addConnectionStatusListener(listener);
    }

    public void removeConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.getInstance().removeConnectionStatusListener(listener);
    }

    public void addOnReceiveMessageListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        RongIMClient.getInstance().addOnReceiveMessageListener(listener);
    }

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, callback);
    }

    public void clearMessages(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().clearMessages(type, targetId, callback);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus status,
                                                  RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        RongIMClient.getInstance().setConversationNotificationStatus(type, targetId, status, callback);
    }
}

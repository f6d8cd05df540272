package io.rong.imkit;

import android.app.Application;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for RongCloud IMKit's RongIM (the IM SDK is not served): connect, register message
 * types and the item providers that draw them, and keep the user-info cache the chat screens show.
 */
public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private static final List<BaseMessageItemProvider<?>> PROVIDERS = new CopyOnWriteArrayList<>();

    private final Map<String, UserInfo> users = new HashMap<>();

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void init(Application application, String appKey) {
        IMCenter.init(application, appKey, true);
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.getInstance().connect(token, 0, callback);
    }

    /** Lets messages of this content type be sent, received and stored. */
    public static void registerMessageType(Class<? extends MessageContent> cls) {
        RongIMClient.registerMessageType(cls);
    }

    /** Adds a provider that draws the message contents it claims in chat screens and summaries. */
    public static void registerMessageTemplate(BaseMessageItemProvider<?> provider) {
        for (BaseMessageItemProvider<?> p : PROVIDERS) {
            if (p.getClass() == provider.getClass()) {
                return;
            }
        }
        PROVIDERS.add(provider);
    }

    public static List<BaseMessageItemProvider<?>> getMessageProviders() {
        return new ArrayList<>(PROVIDERS);
    }

    /** Stores (or replaces) a user's info; open conversation screens redraw with it. */
    public void refreshUserInfoCache(UserInfo userInfo) {
        if (userInfo == null || userInfo.getUserId() == null) {
            return;
        }
        synchronized (users) {
            users.put(userInfo.getUserId(), userInfo);
        }
        RongIMClient.getInstance().changed();
    }

    /** The cached info of a user, or null. */
    public UserInfo getUserInfo(String userId) {
        if (userId == null) {
            return null;
        }
        synchronized (users) {
            return users.get(userId);
        }
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }
}

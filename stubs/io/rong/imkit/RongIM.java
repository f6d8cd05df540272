/**
 * Stand-in for RongCloud IMKit's RongIM (the IM SDK is not served): connect, register message
 * types and the item providers that draw them, and keep the user-info cache the chat screens show
 * (one per signed-in user, as the kit keeps it in that user's database). A user it has not cached
 * is asked of the app's UserInfoProvider.
 */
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

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private static final List<BaseMessageItemProvider<?>> PROVIDERS = new CopyOnWriteArrayList<>();

    private static UserInfoProvider userInfoProvider;
    private static boolean cacheProvided;

    /** signed-in IM user id -> user id -> info */
    private final Map<String, Map<String, UserInfo>> users = new HashMap<>();

    /** Gives the info of a user the kit has not cached; null when it comes later through refreshUserInfoCache. */
    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void init(Application application, String appKey) {
        IMCenter.init(application, appKey, true);
    }

    /** Sets who answers for users not in the cache; isCacheUserInfo keeps its answers in the cache. */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
        cacheProvided = isCacheUserInfo;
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
        String me = RongIMClient.getInstance().getCurrentUserId();
        synchronized (users) {
            users.computeIfAbsent(me, k -> new HashMap<>()).put(userInfo.getUserId(), userInfo);
        }
        RongIMClient.getInstance().changed();
    }

    /** The cached info of a user, else what the UserInfoProvider answers, or null. */
    public UserInfo getUserInfo(String userId) {
        if (userId == null) {
            return null;
        }
        String me = RongIMClient.getInstance().getCurrentUserId();
        UserInfo info;
        synchronized (users) {
            info = users.computeIfAbsent(me, k -> new HashMap<>()).get(userId);
        }
        if (info == null && userInfoProvider != null) {
            info = userInfoProvider.getUserInfo(userId);
            if (info != null && cacheProvided) {
                refreshUserInfoCache(info);
            }
        }
        return info;
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }
}

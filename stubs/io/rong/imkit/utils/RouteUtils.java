package io.rong.imkit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import io.rong.imkit.conversation.RongConversationActivity;
import io.rong.imlib.model.Conversation;

import java.util.EnumMap;
import java.util.Map;

/**
 * Stand-in for RongCloud IMKit's RouteUtils (the IM SDK is not served): opens the kit's screens.
 * The app may put its own activity in place of a kit screen with registerActivity; the
 * conversation's settings button opens the ConversationSettingActivity registered here.
 */
public class RouteUtils {
    public static final String CONVERSATION_TYPE = "ConversationType";
    public static final String TARGET_ID = "targetId";
    public static final String TITLE = "title";
    /** The extra the settings screen reads the target id from. */
    public static final String USER_ID = "userId";

    public enum RongActivityType {
        ConversationActivity, ConversationSettingActivity
    }

    private static final Map<RongActivityType, Class<? extends Activity>> ACTIVITIES = new EnumMap<>(RongActivityType.class);

    public static synchronized void registerActivity(RongActivityType type, Class<? extends Activity> cls) {
        ACTIVITIES.put(type, cls);
    }

    public static synchronized Class<? extends Activity> getActivity(RongActivityType type) {
        Class<? extends Activity> cls = ACTIVITIES.get(type);
        if (cls == null && type == RongActivityType.ConversationActivity) {
            cls = RongConversationActivity.class;
        }
        return cls;
    }

    /** The IM id of an app user id: "42" gives "lg_42"; an id already holding "lg_" is kept. */
    public static String getTargetId(String userId) {
        if (userId == null || userId.contains("lg_")) {
            return userId;
        }
        return "lg_" + userId;
    }

    /** Opens the conversation with targetId, titled title (else the cached user name). */
    public static void routeToConversationActivityName(Context context, Conversation.ConversationType type, String targetId, String title) {
        Intent intent = new Intent(context, getActivity(RongActivityType.ConversationActivity));
        intent.putExtra(CONVERSATION_TYPE, (type == null ? Conversation.ConversationType.PRIVATE : type).name());
        intent.putExtra(TARGET_ID, targetId);
        intent.putExtra(TITLE, title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens the registered conversation settings screen; false when none is registered. */
    public static boolean routeToConversationSettingActivity(Context context, Conversation.ConversationType type, String targetId) {
        Class<? extends Activity> cls = getActivity(RongActivityType.ConversationSettingActivity);
        if (cls == null) {
            return false;
        }
        Intent intent = new Intent(context, cls);
        intent.putExtra(USER_ID, targetId);
        intent.putExtra(TARGET_ID, targetId);
        intent.putExtra(CONVERSATION_TYPE, (type == null ? Conversation.ConversationType.PRIVATE : type).name());
        context.startActivity(intent);
        return true;
    }
}

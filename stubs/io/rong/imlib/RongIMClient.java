/**
 * Stand-in for RongCloud's RongIMClient (the IM SDK and its server are not served). The IM server
 * lives in this process, in memory: a non-empty token connects (its user is the token text
 * itself), sent messages are stored in their conversation (content encoded and decoded again
 * through the registered class) and reported sent, and reach the target user as received messages
 * when that user connects; each signed-in user has its own conversations and do-not-disturb
 * settings. A test or a run raises statuses with {@link #raiseConnectionStatus} and receives
 * messages with {@link #deliverMessage}. Callbacks run on the main thread.
 */
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class RongIMClient {

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            NETWORK_UNAVAILABLE(-1, "Network is unavailable."),
            CONNECTED(0, "Connect Success."),
            CONNECTING(1, "Connecting"),
            UNCONNECTED(2, "Unconnected"),
            KICKED_OFFLINE_BY_OTHER_CLIENT(3, "Login on the other device, and be kicked offline."),
            TOKEN_INCORRECT(4, "Token incorrect."),
            SIGN_OUT(12, "User sign out."),
            TIMEOUT(14, "Connect timeout.");

            private final int value;
            private final String message;

            ConnectionStatus(int value, String message) {
                this.value = value;
                this.message = message;
            }

            public int getValue() {
                return value;
            }

            public String getMessage() {
                return message;
            }
        }
    }

    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT(31004), RC_CONNECTION_EXIST(34001);

        private final int value;

        ConnectionErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS, DATABASE_OPEN_ERROR
    }

    public enum ErrorCode {
        IPC_DISCONNECT(-2, "not connected"),
        PARAMETER_ERROR(33003, "parameter error"),
        MESSAGE_TYPE_NOT_REGISTERED(34001, "message type not registered");

        private final int code;
        private final String message;

        ErrorCode(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus status);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    public abstract static class OnReceiveMessageWrapperListener {
        /** Returns true when the listener handled the message. */
        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);
    }

    /** One conversation as the server keeps it. */
    private static class Conv {
        final Conversation.ConversationType type;
        final String targetId;
        final List<Message> messages = new ArrayList<>();
        int unread;
        Conversation.ConversationNotificationStatus status = Conversation.ConversationNotificationStatus.NOTIFY;

        Conv(Conversation.ConversationType type, String targetId) {
            this.type = type;
            this.targetId = targetId;
        }
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Map<String, Class<? extends MessageContent>> TYPES = new HashMap<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<ConnectionStatusListener> statusListeners = new CopyOnWriteArrayList<>();
    private final List<OnReceiveMessageWrapperListener> receiveListeners = new CopyOnWriteArrayList<>();
    /** user id -> "TYPE:targetId" -> conversation */
    private final Map<String, Map<String, Conv>> store = new HashMap<>();
    /** user id -> the messages sent to that user, delivered when it connects */
    private final Map<String, List<Message>> inbox = new HashMap<>();
    private final MutableLiveData<Integer> dataVersion = new MutableLiveData<>(0);
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
    private String currentUserId;
    private int nextMessageId = 1;
    private long lastTime;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    // ---------------------------------------------------------------- the stand-in server's hooks

    /** Sets the connection status as the server would (e.g. KICKED_OFFLINE_BY_OTHER_CLIENT, TIMEOUT). */
    public static void raiseConnectionStatus(ConnectionStatusListener.ConnectionStatus status) {
        INSTANCE.setStatus(status);
    }

    /**
     * Delivers a message from user fromUserId to the signed-in user, in their private conversation.
     * The content's class must be registered. Returns the stored message, or null when nobody is
     * connected.
     */
    public static Message deliverMessage(String fromUserId, MessageContent content) {
        Message m = Message.obtain(fromUserId, Conversation.ConversationType.PRIVATE, content);
        m.setSenderUserId(fromUserId);
        m.setMessageDirection(Message.MessageDirection.RECEIVE);
        Message stored;
        synchronized (INSTANCE) {
            if (INSTANCE.status != ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                return null;
            }
            stored = INSTANCE.store(m, Message.SentStatus.SENT);
            if (content.isCounted()) {
                INSTANCE.conv(m.getConversationType(), fromUserId, true).unread++;
            }
        }
        INSTANCE.runOnMain(() -> {
            for (OnReceiveMessageWrapperListener l : INSTANCE.receiveListeners) {
                l.onReceived(stored, 0, false, false);
            }
        });
        INSTANCE.changed();
        return stored;
    }

    // ---------------------------------------------------------------- connection

    public void addConnectionStatusListener(ConnectionStatusListener listener) {
        if (listener != null && !statusListeners.contains(listener)) {
            statusListeners.add(listener);
        }
    }

    public void removeConnectionStatusListener(ConnectionStatusListener listener) {
        statusListeners.remove(listener);
    }

    public void addOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        if (listener != null) {
            receiveListeners.add(listener);
        }
    }

    /** Connects with token: empty fails with RC_CONN_TOKEN_INCORRECT (status unchanged), anything else signs in. */
    public void connect(String token, int timeLimit, ConnectCallback callback) {
        if (token == null || token.trim().isEmpty()) {
            post(() -> {
                if (callback != null) {
                    callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
                }
            });
            return;
        }
        String userId = token;
        List<Message> waiting;
        setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        synchronized (this) {
            currentUserId = userId;
            waiting = inbox.remove(userId);
        }
        setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        if (waiting != null) {
            for (Message m : waiting) {
                deliverMessage(m.getSenderUserId(), m.getContent());
            }
        }
        post(() -> {
            if (callback != null) {
                callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
                callback.onSuccess(userId);
            }
        });
        changed();
    }

    public synchronized ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    /** The signed-in user's id, or null before the first connect. */
    public synchronized String getCurrentUserId() {
        return currentUserId;
    }

    /** Signs out: status SIGN_OUT, no current user; the user's conversations stay on the server. */
    public void logout() {
        synchronized (this) {
            currentUserId = null;
        }
        setStatus(ConnectionStatusListener.ConnectionStatus.SIGN_OUT);
        changed();
    }

    // ---------------------------------------------------------------- messages

    /** Registers a content class so messages of its MessageTag can be stored and read. */
    public static void registerMessageType(Class<? extends MessageContent> cls) {
        String name = MessageContent.objectNameOf(cls);
        if (name == null) {
            throw new IllegalArgumentException(cls + " has no @MessageTag");
        }
        synchronized (TYPES) {
            TYPES.put(name, cls);
        }
    }

    /**
     * Sends message from the signed-in user: it is stored in its conversation (onAttached), then
     * reported sent (onSuccess), and waits for its target to connect. Fails when not connected or
     * the content type is not registered.
     */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        ErrorCode error = null;
        Message stored = null;
        synchronized (this) {
            if (status != ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                error = ErrorCode.IPC_DISCONNECT;
            } else if (message == null || message.getContent() == null || message.getTargetId() == null) {
                error = ErrorCode.PARAMETER_ERROR;
            } else {
                message.setSenderUserId(currentUserId);
                message.setMessageDirection(Message.MessageDirection.SEND);
                try {
                    stored = store(message, Message.SentStatus.SENT);
                    if (!message.getTargetId().equals(currentUserId)) {
                        inbox.computeIfAbsent(message.getTargetId(), k -> new ArrayList<>()).add(stored);
                    }
                } catch (IllegalArgumentException e) {
                    error = ErrorCode.MESSAGE_TYPE_NOT_REGISTERED;
                }
            }
        }
        if (error != null) {
            ErrorCode e = error;
            Log.w("RongIMClient", "sendMessage failed: " + e.getMessage());
            if (message != null) {
                message.setSentStatus(Message.SentStatus.FAILED);
            }
            post(() -> {
                if (callback != null) {
                    callback.onError(message, e);
                }
            });
            return;
        }
        Message result = stored;
        post(() -> {
            if (callback != null) {
                callback.onAttached(result);
                callback.onSuccess(result);
            }
        });
        changed();
    }

    /** The signed-in user's conversations, newest first. */
    public synchronized List<Conversation> getConversationList() {
        List<Conversation> list = new ArrayList<>();
        for (Conv c : convs().values()) {
            Message latest = c.messages.isEmpty() ? null : c.messages.get(c.messages.size() - 1);
            list.add(new Conversation(c.type, c.targetId, latest, c.unread, c.status));
        }
        Collections.sort(list, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                return Long.compare(b.getSentTime(), a.getSentTime());
            }
        });
        return list;
    }

    /** The conversation's messages, oldest first. */
    public synchronized List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId) {
        Conv c = conv(type, targetId, false);
        return c == null ? new ArrayList<Message>() : new ArrayList<>(c.messages);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        synchronized (this) {
            Conv c = conv(type, targetId, false);
            if (c == null || c.unread == 0) {
                return;
            }
            c.unread = 0;
        }
        changed();
    }

    /** Deletes the conversation's messages on the signed-in user's side (the conversation stays). */
    public void clearMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        synchronized (this) {
            Conv c = conv(type, targetId, false);
            if (c != null) {
                c.messages.clear();
                c.unread = 0;
            }
        }
        post(() -> {
            if (callback != null) {
                callback.onSuccess(true);
            }
        });
        changed();
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        Conversation.ConversationNotificationStatus s = null;
        synchronized (this) {
            if (currentUserId != null && targetId != null) {
                Conv c = conv(type, targetId, false);
                s = c == null ? Conversation.ConversationNotificationStatus.NOTIFY : c.status;
            }
        }
        answer(s, callback);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus notificationStatus,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        Conversation.ConversationNotificationStatus s = null;
        synchronized (this) {
            if (currentUserId != null && targetId != null && notificationStatus != null) {
                conv(type, targetId, true).status = notificationStatus;
                s = notificationStatus;
            }
        }
        answer(s, callback);
        changed();
    }

    /** Bumped on every change of conversations, messages, status or user info (main thread). */
    public LiveData<Integer> getDataVersion() {
        return dataVersion;
    }

    /** Tells observers that data changed (also used by the kit when user info is refreshed). */
    public void changed() {
        runOnMain(() -> {
            Integer v = dataVersion.getValue();
            dataVersion.setValue(v == null ? 1 : v + 1);
        });
    }

    // ---------------------------------------------------------------- internals

    private void answer(Conversation.ConversationNotificationStatus s,
                        ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        post(() -> {
            if (callback == null) {
                return;
            }
            if (s == null) {
                callback.onError(ErrorCode.PARAMETER_ERROR);
            } else {
                callback.onSuccess(s);
            }
        });
    }

    /** Stores m with a fresh content decoded from the encoded bytes; caller holds the lock. */
    private Message store(Message m, Message.SentStatus sent) {
        MessageContent content = m.getContent();
        String name = MessageContent.objectNameOf(content.getClass());
        Class<? extends MessageContent> cls;
        synchronized (TYPES) {
            cls = name == null ? null : TYPES.get(name);
        }
        if (cls == null) {
            throw new IllegalArgumentException("not registered: " + content.getClass().getName());
        }
        try {
            m.setContent(cls.getConstructor(byte[].class).newInstance((Object) content.encode()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot decode " + name, e);
        }
        long now = Math.max(System.currentTimeMillis(), lastTime + 1);
        lastTime = now;
        m.setSentTime(now);
        m.setMessageId(nextMessageId++);
        m.setSentStatus(sent);
        conv(m.getConversationType(), m.getTargetId(), true).messages.add(m);
        return m;
    }

    private Map<String, Conv> convs() {
        String uid = currentUserId == null ? "" : currentUserId;
        Map<String, Conv> map = store.get(uid);
        if (map == null) {
            map = new LinkedHashMap<>();
            store.put(uid, map);
        }
        return map;
    }

    private Conv conv(Conversation.ConversationType type, String targetId, boolean create) {
        Conversation.ConversationType t = type == null ? Conversation.ConversationType.PRIVATE : type;
        String key = t + ":" + targetId;
        Conv c = convs().get(key);
        if (c == null && create) {
            c = new Conv(t, targetId);
            convs().put(key, c);
        }
        return c;
    }

    private void setStatus(ConnectionStatusListener.ConnectionStatus s) {
        synchronized (this) {
            status = s;
        }
        runOnMain(() -> {
            for (ConnectionStatusListener l : statusListeners) {
                l.onChanged(s);
            }
        });
    }

    private void post(Runnable r) {
        main.post(r);
    }

    private void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            main.post(r);
        }
    }
}

package io.rong.imlib.model;

/**
 * Stand-in for RongCloud's Conversation (the IM SDK is not served): a conversation with one
 * target, its newest message, unread count and notification setting.
 */
public class Conversation {

    public enum ConversationType {
        PRIVATE, GROUP, SYSTEM
    }

    public enum ConversationNotificationStatus {
        DO_NOT_DISTURB, NOTIFY
    }

    private final ConversationType conversationType;
    private final String targetId;
    private final Message latestMessage;
    private final int unreadMessageCount;
    private final ConversationNotificationStatus notificationStatus;

    public Conversation(ConversationType conversationType, String targetId, Message latestMessage,
                        int unreadMessageCount, ConversationNotificationStatus notificationStatus) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.latestMessage = latestMessage;
        this.unreadMessageCount = unreadMessageCount;
        this.notificationStatus = notificationStatus;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public MessageContent getLatestMessageContent() {
        return latestMessage == null ? null : latestMessage.getContent();
    }

    public long getSentTime() {
        return latestMessage == null ? 0 : latestMessage.getSentTime();
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public ConversationNotificationStatus getNotificationStatus() {
        return notificationStatus;
    }
}

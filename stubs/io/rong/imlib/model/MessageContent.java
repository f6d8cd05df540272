package io.rong.imlib.model;

/**
 * Stand-in for RongCloud's MessageContent (the IM SDK is not served): the body of a message.
 * A subclass carries a {@link MessageTag}, turns itself into bytes in encode() and has a public
 * constructor taking those bytes back; the in-memory IM server only stores and passes the bytes.
 */
public abstract class MessageContent {

    protected MessageContent() {
    }

    protected MessageContent(byte[] data) {
    }

    public abstract byte[] encode();

    /** The wire name from the class's MessageTag, or null when it has none. */
    public static String objectNameOf(Class<? extends MessageContent> cls) {
        MessageTag tag = cls.getAnnotation(MessageTag.class);
        return tag == null ? null : tag.value();
    }

    /** Whether messages of this content count as unread and notify: its MessageTag is ISCOUNTED. */
    public boolean isCounted() {
        return getClass().getAnnotation(MessageTag.class).flag() == MessageTag.ISCOUNTED;
    }
}

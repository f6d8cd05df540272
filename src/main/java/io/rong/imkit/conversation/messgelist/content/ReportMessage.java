package io.rong.imkit.conversation.messgelist.content;

import io.rong.imlib.model.MessageTag;

/**
 * A one-line chat notice about a phone-number exchange or the report warning; see TypeMessage.
 */
@MessageTag(value = "app:ReportMsg", flag = MessageTag.ISPERSISTED)
public class ReportMessage extends TypeMessage {

    private ReportMessage(int type) {
        super(type);
    }

    public ReportMessage(byte[] data) {
        super(data);
    }

    public static ReportMessage obtain(int type) {
        return new ReportMessage(type);
    }
}

package io.rong.imkit.conversation.messgelist.content;

import io.rong.imlib.model.MessageTag;

/**
 * A chat message asking for the partner's phone number (获取电话) or offering one's own (发送电话); see
 * TypeMessage.
 */
@MessageTag(value = "app:GetPhoneMsg", flag = MessageTag.ISCOUNTED)
public class GetPhoneMessage extends TypeMessage {

    private GetPhoneMessage(int type) {
        super(type);
    }

    public GetPhoneMessage(byte[] data) {
        super(data);
    }

    public static GetPhoneMessage obtain(int type) {
        return new GetPhoneMessage(type);
    }
}

package io.rong.imkit.conversation.messgelist.content;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.MessageTag;

import java.nio.charset.StandardCharsets;

/**
 * A chat message asking for the partner's phone number (获取电话) or offering one's own (发送电话):
 * its type is a PhoneMessageType code; encoded as JSON {"type": ...}.
 */
@MessageTag(value = "app:GetPhoneMsg", flag = MessageTag.ISCOUNTED)
public class GetPhoneMessage extends MessageContent {
    private int type;

    private GetPhoneMessage(int type) {
        this.type = type;
    }

    public GetPhoneMessage(byte[] data) {
        super(data);
        try {
            type = new JSONObject(new String(data, StandardCharsets.UTF_8)).optInt("type");
        } catch (JSONException e) {
            type = 0;
        }
    }

    public static GetPhoneMessage obtain(int type) {
        return new GetPhoneMessage(type);
    }

    public int getType() {
        return type;
    }

    @Override
    public byte[] encode() {
        try {
            return new JSONObject().put("type", type).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            return new byte[0];
        }
    }
}

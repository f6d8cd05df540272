package io.rong.imkit.conversation.messgelist.content;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.MessageTag;

import java.nio.charset.StandardCharsets;

/**
 * A one-line chat notice about a phone-number exchange or the report warning: its type is a
 * PhoneMessageType code; encoded as JSON {"type": ...}.
 */
@MessageTag(value = "app:ReportMsg", flag = MessageTag.ISPERSISTED)
public class ReportMessage extends MessageContent {
    private int type;

    private ReportMessage(int type) {
        this.type = type;
    }

    public ReportMessage(byte[] data) {
        super(data);
        try {
            type = new JSONObject(new String(data, StandardCharsets.UTF_8)).optInt("type");
        } catch (JSONException e) {
            type = 0;
        }
    }

    public static ReportMessage obtain(int type) {
        return new ReportMessage(type);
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

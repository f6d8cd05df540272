package io.rong.imkit.conversation.messgelist.content;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.MessageTag;

import java.nio.charset.StandardCharsets;

/**
 * A chat message carrying a phone number (sent when a number request is agreed to); encoded as
 * JSON {"phone": ...}.
 */
@MessageTag(value = "app:PhoneMsg", flag = MessageTag.ISCOUNTED)
public class PhoneMessage extends MessageContent {
    private String phone;

    private PhoneMessage(String phone) {
        this.phone = phone;
    }

    public PhoneMessage(byte[] data) {
        super(data);
        try {
            phone = new JSONObject(new String(data, StandardCharsets.UTF_8)).optString("phone");
        } catch (JSONException e) {
            phone = "";
        }
    }

    public static PhoneMessage obtain(String phone) {
        return new PhoneMessage(phone);
    }

    public String getPhone() {
        return phone;
    }

    @Override
    public byte[] encode() {
        try {
            return new JSONObject().put("phone", phone).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            return new byte[0];
        }
    }
}

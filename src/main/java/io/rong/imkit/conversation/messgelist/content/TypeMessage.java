package io.rong.imkit.conversation.messgelist.content;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

/**
 * A chat message that carries only a PhoneMessageType code, encoded as JSON {"type": ...}.
 */
public abstract class TypeMessage extends MessageContent {
    private int type;

    protected TypeMessage(int type) {
        this.type = type;
    }

    protected TypeMessage(byte[] data) {
        super(data);
        try {
            type = new JSONObject(new String(data, StandardCharsets.UTF_8)).optInt("type");
        } catch (JSONException e) {
            type = 0;
        }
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

/*
 * Builds the wire text of one message each time toString is called, from the values fixed in the
 * constructor.
 */
package com.lanvenex.transmissionsdk.wss.request;

import org.json.JSONException;
import org.json.JSONObject;

/** A message to send: {"cmd":"msg","category":..,"uuid":..,"send_seq":..,"msg":..} as JSON text. */
public class MsgReq {
    private final String category;
    private final String uuid;
    private final String message;
    private final int seq;

    public MsgReq(String category, String uuid, String message, int seq) {
        this.category = category;
        this.uuid = uuid;
        this.message = message;
        this.seq = seq;
    }

    @Override
    public String toString() {
        JSONObject o = new JSONObject();
        try {
            o.put("cmd", "msg");
            o.put("category", category);
            if (uuid != null) {
                o.put("uuid", uuid);
            }
            o.put("send_seq", seq);
            Object body;
            // A message that parses as a JSON object is nested as an object, so {"a":1} goes out
            // as an object, while hi goes out as the string "hi".
            try {
                body = new JSONObject(message);
            } catch (JSONException notAnObject) {
                body = message;
            }
            o.put("msg", body);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o.toString();
    }
}

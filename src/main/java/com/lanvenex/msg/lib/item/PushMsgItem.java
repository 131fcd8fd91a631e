/*
 * Turns a push payload string into items. parseList accepts one JSON object or an array of objects
 * and maps each one through parse onto the public fields, filling defaults for keys the payload
 * lacks.
 */
package com.lanvenex.msg.lib.item;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A pushed message as the push payload carries it: one JSON object, or an array of them, with
 * the message id, type, scope, texts, the link it opens and when it may show.
 */
public class PushMsgItem {
    public String msgId = "";
    public int msgType;
    public String scope = "";
    public String subScope = "";
    public String content = "";
    public String tipContent = "";
    public String timelessContent = "";
    public String versionTip = "";
    public String appPath = "";
    public String productId = "";
    public String pid = "";
    /**
     * The same default applies in parse when the key is absent.
     */
    public String switchState = "on";
    public long receiveTime;
    /**
     * This is 0 when the payload gives none, and the item cache treats 0 as no time limit.
     */
    public long endShowTime;
    public int vipFlag;
    public int rejectFlag;
    /**
     * parse sets neither rejectFlag nor this field, so both stay 0 after parsing; the item cache
     * orders by this value, higher first.
     */
    public int result;

    public static PushMsgItem parse(JSONObject o) {
        PushMsgItem item = new PushMsgItem();
        // optString yields "" for a missing key, which keeps these fields non-null.
        item.msgId = o.optString("msg_id");
        item.msgType = o.optInt("msg_type");
        item.scope = o.optString("scope");
        item.subScope = o.optString("sub_scope");
        item.content = o.optString("content");
        item.tipContent = o.optString("tip_content");
        item.timelessContent = o.optString("timeless_content");
        item.versionTip = o.optString("version_tip");
        item.appPath = o.optString("app_path");
        item.productId = o.optString("product_id");
        item.pid = o.optString("pid");
        item.switchState = o.optString("switch_state", "on");
        item.endShowTime = o.optLong("end_show_time");
        item.vipFlag = o.optInt("vip_flag");
        // A payload without receive_time is stamped with the time of parsing.
        item.receiveTime = o.optLong("receive_time", System.currentTimeMillis());
        return item;
    }

    /** The items of a payload; null when it is no JSON message. */
    public static ArrayList<PushMsgItem> parseList(String msgStr) {
        if (TextUtils.isEmpty(msgStr)) {
            return null;
        }
        ArrayList<PushMsgItem> list = new ArrayList<>();
        try {
            String text = msgStr.trim();
            // The first non-blank character chooses the form: "[" means an array, and anything
            // else must parse as one object.
            if (text.startsWith("[")) {
                JSONArray array = new JSONArray(text);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.optJSONObject(i);
                    // Array elements that are not objects are skipped, so [{...}, 5] yields one
                    // item, and [] yields an empty list, not null.
                    if (o != null) {
                        list.add(parse(o));
                    }
                }
            } else {
                list.add(parse(new JSONObject(text)));
            }
        } catch (JSONException e) {
            // Any malformed JSON discards the whole payload, including items already parsed.
            return null;
        }
        return list;
    }

    public String describe() {
        return "PushMsgItem{id=" + msgId + ", type=" + msgType + ", scope=" + scope + "/" + subScope + ", path=" + appPath
                + ", content=" + content + "}";
    }
}

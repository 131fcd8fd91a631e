/*
 * Static helpers for the payment flow. They turn a parameter map into a JSON string, check that a
 * varargs array has a minimum length, and pack a result into an Intent that is sent through
 * BroadcastUtils.
 */
package com.tencent.qqlivetv.thirdpay.util;

import android.content.Context;
import android.content.Intent;

import com.lanvenex.partner.log.PartnerLog;
import com.tencent.common.util.BroadcastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class KtcpPayUtils {
    public static String toJsonString(HashMap<String, Object> params) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The loop is inside the try. A null map, or a put that throws (for example on a
            // non-finite Double), ends it early, and the entries added so far are still returned.
            // A null map therefore yields "{}".
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                jsonObject.put(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        PartnerLog.debug("KtcpPayUtils", "json params:" + jsonObject.toString());
        return jsonObject.toString();
    }

    public static boolean hasMinArgs(int minCount, String... args) {
        // A null varargs array always counts as too short, so even hasMinArgs(0, (String[]) null)
        // returns false.
        return args != null && args.length >= minCount;
    }

    public static void sendPayBroadcast(Context context, String action, String type, int code, String msg, String data) {
        Intent intent = new Intent(action);
        intent.putExtra("type", type);
        // "notice" broadcasts carry an event id, all others a status code
        if ("notice".equals(type)) {
            intent.putExtra("eventId", code);
        } else {
            intent.putExtra("status", code);
        }
        intent.putExtra("msg", msg);
        intent.putExtra("data", data);
        BroadcastUtils.sendBroadcast(context, intent);
    }
}

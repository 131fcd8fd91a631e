/*
 * Turns jump links and jump intents into OpenJumpActions: a numeric action id picks the action,
 * and every other query parameter or extra becomes a string attribute. The Intent overload hands
 * off to the link parser whenever the intent carries data, so a link wins over extras.
 * isNeedExitBack and getStayFlag each read a single key through param, which prefers the link's
 * query parameter and falls back to an extra.
 */
package com.tencent.qqlivetv.model.open;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

/** Parses jump links ("tenvideo2://?action=N&key=value") and jump intents into OpenJumpActions. */
public class OpenJumpActionParser {

    /** Null for an empty link or one without a numeric action. */
    public static OpenJumpAction parseAction(Activity activity, String jumpString) {
        if (TextUtils.isEmpty(jumpString)) {
            return null;
        }
        Uri uri = Uri.parse(jumpString);
        // Opaque URIs such as "mailto:x" have no readable query, and getQueryParameter would throw
        // on them, so they yield null.
        if (!uri.isHierarchical()) {
            return null;
        }
        String action = uri.getQueryParameter("action");
        if (TextUtils.isEmpty(action) || !TextUtils.isDigitsOnly(action)) {
            return null;
        }
        // isDigitsOnly still passes values too big for an int, such as "99999999999", which
        // parseInt rejects here.
        int actionId;
        try {
            actionId = Integer.parseInt(action);
        } catch (NumberFormatException e) {
            return null;
        }
        OpenJumpAction jumpAction = new OpenJumpAction(activity, actionId);
        // Repeated keys keep only their first value, since getQueryParameter returns the first
        // occurrence.
        for (String key : uri.getQueryParameterNames()) {
            if (!"action".equals(key)) {
                jumpAction.putAttribute(key, uri.getQueryParameter(key));
            }
        }
        return jumpAction;
    }

    /** From the intent's link when it has one, else from its "action" extra and other extras. */
    public static OpenJumpAction parseAction(Activity activity, Intent intent) throws ClassNotFoundException {
        if (intent == null) {
            return null;
        }
        if (intent.getData() != null) {
            // Once the intent has data, the extras are ignored, even if the link then yields null.
            return parseAction(activity, intent.getData().toString());
        }
        Bundle extras = intent.getExtras();
        // String.valueOf turns a missing extra into "null", which isDigitsOnly rejects, so an
        // absent action still gives null.
        String action = extras == null ? null : String.valueOf(extras.get("action"));
        if (TextUtils.isEmpty(action) || !TextUtils.isDigitsOnly(action)) {
            return null;
        }
        int actionId;
        try {
            actionId = Integer.parseInt(action);
        } catch (NumberFormatException e) {
            return null;
        }
        OpenJumpAction jumpAction = new OpenJumpAction(activity, actionId);
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (!"action".equals(key) && value != null) {
                jumpAction.putAttribute(key, String.valueOf(value));
            }
        }
        return jumpAction;
    }

    /** Whether back from the jumped-to page leaves the app ("need_exit_back"). */
    public static boolean isNeedExitBack(Intent intent) {
        String value = param(intent, "need_exit_back");
        // Only "1" or "true" in any letter case count; other values and a missing key give false.
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    /** The "stay_flag" of the jump: 0 leave, 1 stay in the app, 2 decided by the config. */
    public static int getStayFlag(Intent intent) {
        String value = param(intent, "stay_flag");
        // An empty, missing or non-numeric value gives 0; for example, "2" gives 2.
        return !TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value) ? Integer.parseInt(value) : 0;
    }

    private static String param(Intent intent, String key) {
        if (intent == null) {
            return null;
        }
        // A parameter on the link, even an empty one, wins over an extra with the same key.
        if (intent.getData() != null && intent.getData().isHierarchical()) {
            String value = intent.getData().getQueryParameter(key);
            if (value != null) {
                return value;
            }
        }
        Bundle extras = intent.getExtras();
        Object value = extras == null ? null : extras.get(key);
        return value == null ? null : String.valueOf(value);
    }
}

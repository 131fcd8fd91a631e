package com.lanvenex.msg.lib.db;

import android.content.Context;
import android.net.Uri;

import com.lanvenex.msg.lib.manager.MsgDbManager;

/** The URI under which the message table's changes are announced, and state changes by id or scope. */
public final class MsgDbUri {
    public static final String URI = "content://com.lanvenex.message.center.provider/messages";

    private MsgDbUri() {
    }

    public static String getUri() {
        return URI;
    }

    /** Tells the observers of the message table that it changed. */
    public static void notifyChange(Context context) {
        context.getContentResolver().notifyChange(Uri.parse(URI), null);
    }

    /** Marks the message msgId as read. */
    public static void updateState(Context context, int msgId) {
        MsgDbManager.getInstance().updateReadStateByMsgId(context, String.valueOf(msgId), 1);
    }

    /** Marks the messages of a scope (and sub-scope, when given) as read. */
    public static void updateState(Context context, String scope, String subScope) {
        MsgDbManager.getInstance().updateReadStateByScope(context, scope, subScope, 1);
    }
}

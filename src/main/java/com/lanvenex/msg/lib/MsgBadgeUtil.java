package com.lanvenex.msg.lib;

import android.content.Context;
import android.content.Intent;

import com.lanvenex.msg.lib.item.PushMsgItem;
import com.lanvenex.msg.lib.manager.MsgDbManager;

import java.util.ArrayList;

/**
 * The message badge (red dot) of the home screen: its count is the number of unread messages,
 * told with the "com.lanvenex.video.MSG_RED_DOT_UPDATE_ACTION" broadcast ("count" extra).
 */
public final class MsgBadgeUtil {
    public static final String ACTION_RED_DOT = "com.lanvenex.video.MSG_RED_DOT_UPDATE_ACTION";

    private MsgBadgeUtil() {
    }

    /** The messages that may show a badge: those switched on. */
    public static ArrayList<PushMsgItem> filter(ArrayList<PushMsgItem> msgs) {
        ArrayList<PushMsgItem> result = new ArrayList<>();
        for (PushMsgItem item : msgs) {
            if ("on".equalsIgnoreCase(item.switchState)) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * The badge priority of a message: VIP messages first, then by type. With addToAll the message
     * as it now stands (link, content, refusal) is stored in the message table.
     */
    public static int dispatch(Context context, String subScope, PushMsgItem item, boolean addToAll) {
        if (addToAll) {
            MsgDbManager.getInstance().update(context, item);
        }
        return item.vipFlag != 0 ? 100 + item.msgType : item.msgType;
    }

    public static int dispatch(Context context, String scope, String subScope, PushMsgItem item, boolean addToAll) {
        return dispatch(context, subScope, item, addToAll);
    }

    private static void send(Context context, int count) {
        Intent intent = new Intent(ACTION_RED_DOT);
        intent.putExtra("count", count);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static void updateBadge(Context context) {
        send(context, MsgDbManager.getInstance().getUnreadCount(context, ""));
    }

    public static void refreshBadge(Context context) {
        updateBadge(context);
    }

    public static void hideBadge(Context context) {
        send(context, 0);
    }

    public static void show(Context context, PushMsgItem item) {
        updateBadge(context);
    }

    public static void showFromCache(Context context, PushMsgItem item) {
        updateBadge(context);
    }
}

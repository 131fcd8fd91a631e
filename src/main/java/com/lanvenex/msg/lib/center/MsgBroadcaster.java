package com.lanvenex.msg.lib.center;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.lanvenex.msg.lib.MsgBadgeUtil;
import com.lanvenex.msg.lib.MsgLog;
import com.lanvenex.msg.lib.PushMsgController;
import com.lanvenex.msg.lib.db.MsgDbUri;
import com.lanvenex.msg.lib.manager.MsgDbManager;
import com.lanvenex.msg.lib.utils.MsgEnvUtils;
import com.lanvenex.msg.lib.utils.MsgFilterMng;

/** Carries out the message center's broadcasts, and sends its own ones. */
public class MsgBroadcaster {
    private static final String REJECTIVE_KEY = "msg_rejective";
    private static volatile Context context;

    public static void attachContext(Context c) {
        context = c.getApplicationContext();
    }

    public static void send(Context c, Intent intent) {
        intent.setPackage(c.getPackageName());
        c.sendBroadcast(intent);
    }

    public static void send(Application app, Intent intent) {
        send((Context) app, intent);
    }

    /** Tells the message list to read its messages again. */
    public static void sendRefresh(Context c) {
        MsgDbUri.notifyChange(c);
    }

    /** The push registration carries the guid: it is made again. */
    public static void onGuidChanged() {
        MsgLog.info("MsgBroadcaster", "guid changed");
        PushMsgController.getInstance().scheduleInitPush();
    }

    /** Pushed messages are kept again, and the push connection opens if it is not open. */
    public static void updateReceivableMsg() {
        MsgEnvUtils.saveIntPref(context, REJECTIVE_KEY, 0);
        PushMsgController.getInstance().scheduleInitPush();
    }

    /**
     * Pushed messages are dropped until RECEIVABLE_MSG (MsgSender reads the setting). The filter
     * stays: with filter NONE the receiver would drop RECEIVABLE_MSG too.
     */
    public static void updateRejectiveMsg() {
        MsgEnvUtils.saveIntPref(context, REJECTIVE_KEY, 1);
    }

    public static boolean isRejective(Context c) {
        return MsgEnvUtils.getIntPref(c, REJECTIVE_KEY, 0) == 1;
    }

    public static void handleSystemMsg(Context c) {
        MsgBadgeUtil.updateBadge(c);
    }

    public static void changeRedDotState(Intent intent) {
        Context c = context;
        if (c != null) {
            if (intent.getBooleanExtra("show", true)) {
                MsgBadgeUtil.updateBadge(c);
            } else {
                MsgBadgeUtil.hideBadge(c);
            }
        }
    }

    public static void switchEnv() {
        MsgLog.info("MsgBroadcaster", "switch env");
    }

    public static void showVcoinUpdate(Context c, MsgFilterMng.MsgFilterType type, Intent intent) {
        MsgBadgeUtil.updateBadge(c);
    }

    /** VIP messages come only by push here: the list is read again. */
    public static void pullVipMessage(Context c, Intent intent) {
        sendRefresh(c);
    }

    public static void refreshVipMessage(Context c) {
        sendRefresh(c);
        MsgBadgeUtil.updateBadge(c);
    }

    /** Deletes the VIP messages (type 6). */
    public static void deleteVipMessage(Context c) {
        MsgDbManager.getInstance().deleteByIds(c, new String[]{"6"});
        MsgBadgeUtil.updateBadge(c);
    }
}

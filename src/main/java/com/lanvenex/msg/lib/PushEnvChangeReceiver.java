/*
 * Receives message-center broadcasts and forwards each one to a static MsgBroadcaster handler.
 * Every accepted broadcast first attaches the context to MsgBroadcaster and then checks the
 * current message filter. With no subscription it stops there; otherwise it makes sure PushService
 * is started before dispatching on the action string. PushService registers this receiver at run
 * time.
 */
package com.lanvenex.msg.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanvenex.msg.lib.center.MsgBroadcaster;
import com.lanvenex.msg.lib.utils.MsgFilterMng;
import com.lanvenex.msg.lib.utils.MsgFilterMng.MsgFilterType;
import com.tencent.common.util.BroadcastUtils;

public class PushEnvChangeReceiver extends BroadcastReceiver {
    public final String tag = "PushEnvChangeReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if ((intent == null) || (intent.getAction() == null)) {
            return;
        }
        String eventAction = intent.getAction();

        // Attached before the filter check, so MsgBroadcaster has a context even for broadcasts
        // that are then dropped.
        MsgBroadcaster.attachContext(context);

        MsgFilterType msgFilterType = MsgFilterMng.getInstance().getFilterType();
        // NONE returns here, so none of the action branches below run while nothing is subscribed.
        if (msgFilterType == MsgFilterType.NONE) {
            //未订阅消息,则不作任何操作。
            MsgLog.debug(tag, "filter is none, filter: " + msgFilterType + ", acion: " + eventAction);
            return;
        } else {
            MsgLog.debug(tag, "filter is none,double check,filter: "
                + msgFilterType + ", acion: " + eventAction);
            startPushService(context);
        }

        MsgLog.info(tag, "action: " + eventAction);
        // Actions are compared case-insensitively. SET_COOKIE, and any action that matches no
        // branch, does nothing beyond the service start above.
        if (eventAction.equalsIgnoreCase("com.tencent.guid")) {
            MsgBroadcaster.onGuidChanged();
        } else if (eventAction.equalsIgnoreCase("com.lanvenex.message.center.RECEIVABLE_MSG")) {
            //设置消息可接收信息
            MsgBroadcaster.updateReceivableMsg();
        } else if (eventAction.equalsIgnoreCase("com.lanvenex.message.center.REJECTIVE_MSG")) {
            //设置消息不可接收信息
            MsgBroadcaster.updateRejectiveMsg();
        } else if (eventAction.equalsIgnoreCase("com.konka.message.SYSTEM_MSG")) {
            //系统消息
            MsgBroadcaster.handleSystemMsg(context);
        } else if (eventAction.equalsIgnoreCase("com.lanvenex.message.center.permission.CHANGE_RED_DOT_STATE")) {
            MsgBroadcaster.changeRedDotState(intent);
        } else if (eventAction.equalsIgnoreCase("com.lanvenex.message.center.SWITCH_ENV")) {
            MsgBroadcaster.switchEnv();
        } else if (eventAction.equalsIgnoreCase("com.lanvenex.message.center.SHOW_VCOIN_UPDATE")) {
            // The filter type read above is passed along, so the handler sees the same value that
            // gated this broadcast.
            MsgBroadcaster.showVcoinUpdate(context, msgFilterType, intent);
        } else if (eventAction.equalsIgnoreCase("com.lanvenex.message.center.SET_COOKIE")) {
            //cookie 广播在此不做处理
        } else if (eventAction.equalsIgnoreCase("com.lanvenex.message.center.PULL_VIP_MESSAGE")) {
            //拉取会员消息
            MsgBroadcaster.pullVipMessage(context, intent);
        } else if (eventAction.equalsIgnoreCase("com.lanvenex.message.center.CLEAR_VIP_MESSAGE")) {
            //清除所有会员消息
            MsgBroadcaster.refreshVipMessage(context);
        } else if (eventAction.equalsIgnoreCase("com.lanvenex.message.center.DELETE_VIP_MESSAGE")) {
            //删除会员消息
            MsgBroadcaster.deleteVipMessage(context);
        } else if (eventAction.equalsIgnoreCase("com.lanvenex.message.center.UPDATE_MESSAGE_STATUS")) {
            //更新会员消息状态
            MsgBroadcaster.refreshVipMessage(context);
        }
    }

    /**
     * 启动PushService
     */
    private void startPushService(Context context) {
        //判断是否已经运行了
        if (PushMsgController.getInstance().isRunning()) {
            //运行了，就不需要在启动了。
            return;
        }
        // The running check in PushMsgController above avoids a start request on every broadcast.
        // Failures from BroadcastUtils.startService are logged at info level and swallowed, so
        // onReceive returns normally.
        Intent pmIntent = new Intent(context, PushService.class);
        try {
            BroadcastUtils.startService(context, pmIntent);
        } catch (Exception e) {
            MsgLog.info(tag, "start PushMsgService with exception: " + e);
        }
    }
}

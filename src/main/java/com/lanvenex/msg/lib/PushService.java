/*
 * Keeps push messaging alive while this Android service runs: onCreate initializes the push
 * message controller, registers one receiver for a fixed set of broadcast actions and schedules
 * push setup, and onDestroy releases the controller and unregisters the receiver. Clients that
 * bind get an IPushService binder whose one call can switch the push process on or off. The
 * registered flag and receiver field are shared by the register and unregister paths.
 */
package com.lanvenex.msg.lib;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.lanvenex.msg.lib.aidl.IPushService;
import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.util.ProcessUtils;
import com.tencent.common.util.BroadcastUtils;

/**
 * Service that keeps the push broadcast receiver registered while it runs.
 */
public class PushService  extends Service {
    protected static String TAG = "PushService";

    private PushEnvChangeReceiver receiver = null;
    /**
     * Tracks whether the receiver is currently registered, so neither registration nor
     * unregistration runs twice.
     */
    private boolean registered = false;

    private ExitCallback exitCallback = new ExitCallback();


    @Override
    public void onCreate() {
        super.onCreate();
        Context context = getApplicationContext();
        // The controller is initialized with the application context before getInstance is first
        // called here, and then emptied before the receiver and push setup start.
        PushMsgController.init(context);
        PushMsgController.getInstance().empty();
        registerEnvReceiver();
        // Opens the push connection (registration with the guid) shortly after.
        PushMsgController.getInstance().scheduleInitPush();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return exitCallback;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        PushMsgController.getInstance().release();
        unregisterEnvReceiver();
    }

    private void registerEnvReceiver() {
        // Repeated calls return here, so a second receiver is never registered on top of the
        // first.
        if (receiver != null && registered) {
            return;
        }
        receiver = new PushEnvChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tencent.guid");
        filter.addAction("test_env");
        filter.addAction("com.lanvenex.message.center.SHOW_VCOIN_UPDATE");
        filter.addAction("com.lanvenex.video.MSG_RED_DOT_UPDATE_ACTION");
        filter.addAction("com.lanvenex.message.center.RECEIVABLE_MSG");   //设置消息可接收
        filter.addAction("com.lanvenex.message.center.REJECTIVE_MSG");    //设置消息不可接收
        filter.addAction("com.lanvenex.message.center.SET_COOKIE");
        filter.addAction("com.konka.message.SYSTEM_MSG");
        filter.addAction("com.lanvenex.message.center.PULL_VIP_MESSAGE");
        filter.addAction("com.lanvenex.message.center.DELETE_VIP_MESSAGE");
        filter.addAction("com.lanvenex.message.center.CLEAR_VIP_MESSAGE");
        filter.addAction("com.lanvenex.message.center.UPDATE_MESSAGE_STATUS");
        filter.addAction("com.lanvenex.message.center.permission.CHANGE_RED_DOT_STATE");
        filter.addAction("com.lanvenex.message.center.SWITCH_ENV");
        BroadcastUtils.registerReceiver(getApplication(), receiver, filter);
        registered = true;
    }

    public void unregisterEnvReceiver() {
        if (registered && receiver != null) {
            BroadcastUtils.unregisterReceiver(getApplication(), receiver);
            // The receiver object is kept, but the cleared flag lets a later registerEnvReceiver
            // call create and register a new one.
            this.registered = false;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY: the system does not recreate this service after its process is killed
        // unless a new start request arrives.
        return START_NOT_STICKY;
    }

    private class ExitCallback extends IPushService.Stub{
        @Override
        public void enableAllServices(boolean enable) {
            Context context = getApplicationContext();
            ProcessUtils.setEnablePushProcess(context, enable);
            // Disabling stops every service in the push process and then kills the current
            // process.
            if (!enable) {
                ProcessUtils.stopAllServicesOfProcess(context, ProcessUtils.getPushProcessName());
                android.os.Process.killProcess(android.os.Process.myPid());
            }
            TVCommonLog.i(TAG, "enableAllServices " + enable);
        }
    }
}

/*
 * Runs the push message client and decides when each received message appears as a badge, a tip, a
 * scheduled operator tip or a full-screen live dialog. init(Context) must run first because every
 * path reads the static appContext, and getInstance creates the singleton. scheduleInitPush then
 * posts code 101, which registers the system receiver and starts PushManager. Incoming lists pass
 * through mergeVideoMsgAsync into the item cache and then into the badge path (code 100) and the
 * dialog queue (code 106). Most work is serialised on MsgHandler, but worker threads and the
 * broadcast receiver share the volatile flags declared below.
 */
package com.lanvenex.msg.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.lanvenex.msg.lib.db.MsgDbUri;
import com.lanvenex.msg.lib.item.MsgItemCache;
import com.lanvenex.msg.lib.item.MsgItemTracker;
import com.lanvenex.msg.lib.item.NotRtItemCache;
import com.lanvenex.msg.lib.item.PushMsgItem;
import com.lanvenex.msg.lib.page.LiveDialogActivity;
import com.lanvenex.msg.lib.stat.MsgCenterOpener;
import com.lanvenex.msg.lib.stat.MsgReporter;
import com.lanvenex.msg.lib.stat.StatParam;
import com.lanvenex.msg.lib.stat.StatPropsFactory;
import com.lanvenex.msg.lib.tips.TipsManager;
import com.lanvenex.msg.lib.utils.ChannelUtils;
import com.lanvenex.msg.lib.utils.MsgEnvUtils;
import com.lanvenex.msg.lib.utils.MsgFilterMng;
import com.lanvenex.msg.lib.utils.MsgFilterMng.MsgFilterType;
import com.lanvenex.msg.lib.utils.MsgTimeConfig;
import com.lanvenex.msg.lib.utils.PushMsgQueue;
import com.lanvenex.utils.helper.TvBaseHelper;
import com.lanvenex.video.logic.stat.StatHelper;
import com.lanvenex.video.util.ThreadPoolUtils;
import com.tencent.common.util.BroadcastUtils;
import com.tencent.qqlivetv.push.PushConfig;
import com.tencent.qqlivetv.push.PushManager;

import java.util.ArrayList;
import java.util.Properties;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 消息中心的总控制类
 */
public class PushMsgController {

    protected static String TAG = "PushController";

    /**
     * Copied from MsgTimeConfig in triggerNotRTMsg. checkLauncher multiplies delayTimeMax by 60 *
     * 1000, so it is in minutes, and multiplies checkSpanTime and delayTimeShow by 1000, so they
     * are in seconds.
     */
    private long delayTimeMax;
    private long checkSpanTime;
    private long delayTimeShow;

    /**
     * Static, so sendAutoBoot can use it without an instance. It stays null until init is given a
     * non-null context, and several paths below dereference it without checking.
     */
    private static Context appContext;

    /**
     * Holder idiom: the JVM initialises the holder class lazily and thread-safely, so the
     * controller is only built on the first getInstance call.
     */
    private static class SingletonHolder{
        private static PushMsgController instance = new PushMsgController();
    }

    public static PushMsgController getInstance(){
        return SingletonHolder.instance;
    }

    /**
     * Stores the application context, not the caller's context, so an activity passed in is not
     * kept alive. A null argument leaves any earlier value in place.
     */
    public static void init(Context context){
        if(context != null){
            appContext = context.getApplicationContext();
        }
    }

    /**
     * Volatile because the broadcast receiver, the handler and pool threads all write these flags.
     */
    private volatile boolean isScreenOn;
    private volatile boolean isShowingMsg;
    private volatile boolean isStatusBarShow;
    /**
     * Ensures code 104 (hide badge) is posted only once while the status bar stays hidden.
     * setStatusBarShow(true) re-arms it.
     */
    private boolean hasSentStopMsg;
    /**
     * True while a code 105 refresh is pending, so scheduleRefresh never stacks a second one.
     */
    private boolean isScheduled;

    private volatile boolean isShowingTimeless;//自动查询显示框开关
    /**
     * The item currently shown in the live dialog. getTimelessItem exposes it, and the timeout
     * checker reads its endShowTime.
     */
    private PushMsgItem timelessItem;
    private volatile boolean isLiveDialogShowing; // Live dialog showing

    private PushMsgController() {
        isScreenOn = true;
        isShowingMsg = false;
        isStatusBarShow = true;
        hasSentStopMsg = false;
        isScheduled = false;

        isShowingTimeless = false;
        timelessItem = null;
        isLiveDialogShowing = false;

        // The no-argument Handler binds to the Looper of the constructing thread. The first
        // getInstance call therefore has to happen on a thread that has a Looper, such as the main
        // thread.
        handler = new MsgHandler();
    }

    private class MsgHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Codes 100-113 are posted from this class; 102 carries a PushMsgItem in obj, all
            // others are empty messages.
            switch (msg.what){
                // Registering the receiver comes before initUserData, so screen and message-center
                // broadcasts are caught even when initUserData returns early for a NONE filter or
                // an empty guid.
                case 101:
                    registerSystemReceiver();
                    initUserData();
                    break;

                case 100:
                    triggerShowMsg();
                    break;

                case 102:
                    // Posted once per item by mergeVideoMsg. dispatch runs for every item, but
                    // only items whose switchState is "on" are cached, with the dispatch priority
                    // stored in result.
                    PushMsgItem item = (PushMsgItem) msg.obj;
                    if(item != null){
                        int priority = MsgBadgeUtil.dispatch(appContext, item.subScope, item, true);
                        if("on".equalsIgnoreCase(item.switchState)){
                            item.result = priority;
                            MsgItemCache.getInstance(appContext).add(item);
                        }
                    }
                    break;

                case 103:
                    MsgBadgeUtil.refreshBadge(appContext);
                    break;

                case 104:  // 隐藏Badge View
                    MsgBadgeUtil.hideBadge(appContext);
                    break;

                case 105: // 刷新队列
                    refreshMsgQueue();
                    break;

                case 106:
                    // try to load msg from cache.
                    loadMsgsAsync();
                    break;
                case 107:
                    triggerTipsAsync();
                    break;
                case 108:
                    // Opens the message center only when the filter is ALL and its package is
                    // installed. The early returns and break have the same effect here.
                    if(MsgFilterMng.getInstance().getFilterType() != MsgFilterType.ALL){
                        return;
                    }
                    if(!MsgEnvUtils.isPackageInstalled(appContext, "com.lanvenex.message.center")){
                        return;
                    }
                    MsgCenterOpener.open(appContext);
                    break;
                case 109:
                    cancelLiveDialog();
                    break;
                case 110:
                    triggerTipsMsg();
                    break;
                case 111:
                    checkLauncher();
                    break;
                case 112:
                    showNotRTMsg();
                    break;
                case 113:
                    triggerNotRTMsg();
                    break;
                default:
                    break;
            }
        }
    }

    private MsgHandler handler;

    /**
     * Becomes true only after initUserData reaches PushManager.start, and release sets it back to
     * false.
     */
    public boolean isRunning() {
        return isRunning;
    }

    private volatile boolean isRunning = false;
    /**
     * Runs when the live dialog closes. It first clears isShowingTimeless so another dialog may
     * open, reports the choice, and only navigates when isConfirm is false and appPath is set.
     */
    private LiveDialogActivity.LiveDialogCallback liveDialogCallback = new LiveDialogActivity.LiveDialogCallback() {
        @Override
        public void onDialogResult(boolean isConfirm, PushMsgItem item) {
            isShowingTimeless = false;
            if(item != null){
                Properties props = StatPropsFactory.create();
                props.setProperty("page", "livepage");
                props.setProperty("module", "livebtn");
                props.setProperty("action", "click");
                props.setProperty("msg_id", item.msgId);
                props.setProperty("msgtype", item.msgType + "");
                props.setProperty("app_path", item.appPath);

                StatParam[] params = new StatParam[]{
                        new StatParam("pr", item.productId),
                        new StatParam("page", MsgEnvUtils.getPageName(appContext)),
                        new StatParam("id", item.msgId),
                        new StatParam("type", item.msgType + ""),
                        new StatParam("pid", item.pid),
                        new StatParam("jumpto", item.appPath)
                };

                // Event names depend on the flag: isConfirm false reports
                // "message_dialog_btn_click" and true reports "message_dialog_cancel", to both the
                // stat helper and MsgReporter.
                if(!isConfirm){
                    StatHelper.trackCustomEventProxy(appContext, "message_dialog_btn_click", props);
                    MsgReporter.report(appContext, "message_dialog_btn_click", params);
                }else {
                    StatHelper.trackCustomEventProxy(appContext, "message_dialog_cancel", props);
                    MsgReporter.report(appContext, "message_dialog_cancel", params);
                }
            }

            if(!isConfirm && item != null && !TextUtils.isEmpty(item.appPath) && appContext != null){
                Uri msgUri = Uri.parse(item.appPath + "&pull_from=100103");
                if(msgUri == null) {
                    MsgLog.warn(TAG, "msg_uri seems not good! return");
                    return;
                }

                MsgLog.debug(TAG, "will jump to uri: " + item.appPath);
                try {
                    Intent intent = new Intent();
                    intent.setData(msgUri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("scpoe", item.productId);
                    intent.putExtra("from_package_name", appContext.getPackageName());
                    // Routing: with a partial filter the jump stays inside this package. With the
                    // full filter and the message center installed, only "tenvideo2" paths go to
                    // com.lanvenex.tvvideo (when installed) and other paths are left implicit. Without
                    // the message center it stays inside this package.
                    MsgFilterType type = MsgFilterMng.getInstance().getFilterType();
                    if(type != MsgFilterType.ALL) {
                        intent.setPackage(appContext.getPackageName());
                    } else {
                        if(MsgEnvUtils.isPackageInstalled(appContext, "com.lanvenex.message.center")){
                            if(item.appPath.startsWith("tenvideo2") && MsgEnvUtils.isPackageInstalled(appContext, "com.lanvenex.tvvideo")){
                                intent.setPackage("com.lanvenex.tvvideo");
                            }
                        }else {
                            intent.setPackage(appContext.getPackageName());
                        }
                    }

                    // Any exception while building or starting the intent is logged and swallowed,
                    // so the code 107 follow-up below is still posted.
                    BroadcastUtils.startActivity(appContext, intent);
                } catch (Exception e) {
                    MsgLog.debug(TAG, "ex: " + e.toString());
                }
            }

            // Two seconds after every dialog result, code 107 runs showTimelessDialog on the task
            // pool to open the next queued dialog, if any.
            handler.sendEmptyMessageDelayed(107, 2*1000);
        }
    };

    public void empty(){

    }

    /**
     * Initialisation runs 100 ms later on the handler's thread instead of inside the caller.
     */
    public void scheduleInitPush(){
        handler.sendEmptyMessageDelayed(101, 100);
    }

    /**
     * Lets PushManager run on the app's shared computation thread and scheduled executor.
     * initUserData installs it before start.
     */
    private PushManager.ThreadProvider threadProvider = new PushManager.ThreadProvider() {
        @Override
        public HandlerThread createHandlerThread() {
            return ThreadPoolUtils.getComputationThread();
        }

        @Override
        public ScheduledExecutorService createExecutor() {
            return ThreadPoolUtils.getScheduledExecutor();
        }
    };

    public void stop(){
        release();
    }

    /**
     * Clearing isScreenOn makes triggerShowMsg return early. removeCallbacksAndMessages(null)
     * drops every pending and delayed code, which ends the self-reposting 100, 105, 107, 110, 111
     * and 113 cycles. Resetting systemReceiverRegistered lets a later code 101 register again.
     */
    public void release(){
        BroadcastUtils.unregisterReceiver(appContext, systemReceiver);
        systemReceiverRegistered = false;
        isScreenOn = false;
        handler.removeCallbacksAndMessages(null);
        isRunning = false;
    }

    /**
     * Guards against double registration of systemReceiver. Only registerSystemReceiver sets it
     * and only release clears it.
     */
    private boolean systemReceiverRegistered;

    /** The screen, shutdown and message center broadcasts reach the controller while it runs. */
    private void registerSystemReceiver(){
        // With no context yet, the flag stays false, so a later code 101 can still register.
        if(systemReceiverRegistered || appContext == null){
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SHUTDOWN);
        filter.addAction("android.intent.action.REBOOT");
        filter.addAction("com.lanvenex.message.center.CAN_PROCESS_MESSAGE_RESULT");
        BroadcastUtils.registerReceiver(appContext, systemReceiver, filter);
        systemReceiverRegistered = true;
    }

    /**
     * Order matters: filter check, server host and port, guid, bid, then sender and thread
     * provider, and start last. A NONE filter or an empty guid clears stored message data and
     * returns before start, leaving isRunning false.
     */
    private void initUserData(){

        if(appContext == null){
            return;
        }
        MsgFilterType type = MsgFilterMng.getInstance().getFilterType();
        if(type == MsgFilterType.NONE){
            MsgLog.debug(TAG, "initUserData filter is none, filter: " + type);
            MsgEnvUtils.clearMsgData(appContext);
            return;
        }

        final String servEnv = MsgEnvUtils.getServerEnv(appContext);
        // set log domain
        PushConfig.setLogDomain(ChannelUtils.getInstance(appContext).getLogDomain());
        // Test and prerelease environments share one fixed host and port 9977. Any other value,
        // including null, takes the channel host with port 7512.
        if (TextUtils.equals(servEnv, "SERVER_ENV_TEST") || TextUtils.equals(servEnv, "SERVER_ENV_PRERELEASE")) {
            MsgLog.debug(TAG, "initUserData test environment");

            PushConfig.setHost("push-test.example");
            PushConfig.setPort(9977);
        }else {

            MsgLog.debug(TAG, "initUserData release environment");

            // set msg server host
            PushConfig.setHost(ChannelUtils.getInstance(appContext).getHost());
            // set msg server port
            PushConfig.setPort(7512);
        }

        // set debug
        PushConfig.setDebug(false);

        // set guid
        String devId = MsgEnvUtils.getGuid(appContext);
        // Without a device guid the client is not started and stored message data is wiped.
        if(TextUtils.isEmpty(devId)){
            MsgLog.info(TAG, "guid is invalided, register push service failed");
            MsgEnvUtils.clearMsgData(appContext);
            return;
        }

        // set id
        PushConfig.setDeviceId(devId);

        // 业务线的appid
        String bid = ChannelUtils.getInstance(appContext).getBid();
        MsgLog.info(TAG, "push message bid is " + bid);
        PushConfig.setBid(bid);
        // The sender and thread provider are handed to PushManager before start, which receives
        // the bundle built from every PushConfig setter above.
        MsgSender.getInstance().init(appContext);
        PushManager.setSender(MsgSender.getInstance());
        PushManager.setThreadProvider(threadProvider);
        PushManager.getInstance().start(appContext, PushConfig.toBundle());
        isRunning = true;

        MsgLog.info(TAG, "bid: " + bid + ", register push message by guid: " + devId);
    }

    private BroadcastReceiver systemReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // The whole body sits in a try block, so a failure while handling one broadcast is
                // printed and does not propagate out of onReceive.
                if (intent == null || intent.getAction() == null) {
                    return;
                }

                final String action = intent.getAction();
                MsgLog.debug(TAG, "action: " + action);

                if(action.equalsIgnoreCase(Intent.ACTION_SHUTDOWN) ||
                        action.equalsIgnoreCase("android.intent.action.REBOOT")){
                    // Records a pending power-off. sendAutoBoot("power_off") reads this value and
                    // resets it to 0.
                    MsgEnvUtils.saveIntPref(context, "poweroff", 1);
                }else if(action.equalsIgnoreCase(Intent.ACTION_SCREEN_OFF)){
                    isScreenOn = false;
                }else if(action.equalsIgnoreCase(Intent.ACTION_SCREEN_ON)){
                    // The auto-boot broadcast is attempted only on an off-to-on transition. Every
                    // screen-on, even a repeated one, schedules a show attempt 100 ms later.
                    if(!isScreenOn){
                        sendAutoBoot("screen_on");
                    }
                    isScreenOn = true;
                    handler.sendEmptyMessageDelayed(100, 100);
                } else if ("com.lanvenex.message.center.CAN_PROCESS_MESSAGE_RESULT".equalsIgnoreCase(action)) {
                    // The result is matched to a queued item by app_path. A missing extra defaults
                    // to "not accepted", which sets rejectFlag to 1.
                    String appPath = intent.getStringExtra("app_path");
                    boolean isAcceptAction = intent.getBooleanExtra("is_accept_result", false);
                    MsgLog.info(TAG, "appPath: " + appPath + ", isAccept: " + isAcceptAction);
                    PushMsgItem item = PushMsgQueue.getInstance().find(appPath);
                    if (item == null) {
                        return;
                    }
                    item.rejectFlag = isAcceptAction ? 0 : 1;
                    // 消息中心触发了消息拦截，更新消息显示内容
                    if(item.rejectFlag > 0){
                        item.appPath = "";
                        // 消息中心触发了消息拦截，更新提示栏内容
                        item.tipContent = "";
                        String versionTip = item.versionTip;
                        if(TextUtils.isEmpty(versionTip) && appContext != null){
                            versionTip = appContext.getString(AppResources.string.msg_lib_version_upgrade_tip);
                        }
                        item.content = item.content + " (" + versionTip + ")";
                    }

                    // This dispatch overload takes scope and subScope. As in code 102, only "on"
                    // items are cached, and then triggerShowMsg runs directly on the receiver's
                    // thread, guarded by the method's lock.
                    int priority = MsgBadgeUtil.dispatch(appContext, item.scope, item.subScope, item, true/* addToAll*/);

                    if("on".equalsIgnoreCase(item.switchState)){
                        if(item != null){
                            MsgLog.debug(TAG, "parse app procee result message:" + item.describe());
                            item.result = priority;
                            MsgItemCache.getInstance(appContext).add(item);
                            triggerShowMsg();
                        }
                    }
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    };

    /**
     * Showing the bar clears isShowingMsg and hasSentStopMsg and retries after 100 ms. Hiding it
     * only sets the flag; triggerShowMsg then posts the hide code once.
     */
    public synchronized void setStatusBarShow(boolean isShow){
        isStatusBarShow = isShow;
        MsgLog.info(TAG, "setStatusBarState, isStatusBarShow: " + isStatusBarShow);
        if(isStatusBarShow){
            isShowingMsg = false;
            hasSentStopMsg = false;
            handler.sendEmptyMessageDelayed(100, 100);
        }
    }

    public synchronized void triggerShowMsg(){
        // && binds tighter than ||. The call returns if the screen is off, or if a message is
        // already showing or the bar is hidden while not on the launcher. On the launcher with the
        // screen on, a showing message or hidden bar does not block, for example isShowingMsg
        // true, bar hidden, launcher true still passes.
        if(!isScreenOn || (isShowingMsg || !isStatusBarShow) && !TvBaseHelper.isLauncher()){

            // 状态栏是否显示，false 表示不显示提示栏，隐藏badge
            MsgLog.debug(TAG, "triggerShowMsg:" + "isShowingMsg:" + isShowingMsg +
                    ", isScreenOn: " + isScreenOn + ", isStatusBarShow: " + isStatusBarShow);
            if(!isStatusBarShow && !hasSentStopMsg){
                handler.sendEmptyMessage(104);
                hasSentStopMsg = true;
            }
            return;
        }

        MsgFilterType type = MsgFilterMng.getInstance().getFilterType();
        // With a NONE filter nothing is shown and the badge cache is emptied.
        if(type == MsgFilterType.NONE){
            MsgLog.debug(TAG, "triggerShowMsg:filter is none, filter: " + type);
            MsgItemCache.getInstance(appContext).clear();
            return;
        }

        PushMsgItem msg = MsgItemCache.getInstance(appContext).getNext();
        if(msg == null){
            MsgLog.debug(TAG, "triggerShowMsg:msg is null");
            return;
        }

        // isShowingMsg is only reset by setStatusBarShow(true). Once an item with content is
        // shown, later calls made off the launcher return early until the bar is shown again.
        if(!TextUtils.isEmpty(msg.content)){
            isShowingMsg = true;
            // dispatch badge or tips
            MsgBadgeUtil.show(appContext, msg);
        }
        MsgLog.debug(TAG, "triggerShowMsg:msg.content:" + msg.content + ", size: " + MsgItemCache.getInstance(appContext).size());

        // 一次没匹配到，延迟100ms 查询一次
        if(!isShowingMsg){
            handler.sendEmptyMessageDelayed(100, 100);
        }
    }

    /**
     * Set from outside through setShowingTips. It blocks triggerTipsMsg and defers showNotRTMsg.
     */
    private volatile boolean isShowingTips;

    public synchronized void setShowingTips(boolean isShowingTips){
        this.isShowingTips = isShowingTips;
    }

    /**
     * Works through MsgItemTracker the way triggerShowMsg works through MsgItemCache. It re-posts
     * code 110 every 5 s until the tracker returns null or a tip is reported as showing.
     */
    public synchronized void triggerTipsMsg(){

        if(isShowingTips){
            MsgLog.debug(TAG, "isShowingTips:" + isShowingMsg);
            return;
        }

        MsgFilterType type = MsgFilterMng.getInstance().getFilterType();
        if(type == MsgFilterType.NONE){
            MsgLog.debug(TAG, "triggerShowMsg filter is none, filter: " + type);
            MsgItemTracker.getInstance(appContext).clear();
            return;
        }

        PushMsgItem msg = MsgItemTracker.getInstance(appContext).getNext();
        if(msg == null){
            MsgLog.debug(TAG, "triggerTipsMsg msg is null");
            return;
        }

        if(!TextUtils.isEmpty(msg.tipContent)){
            TipsManager.getInstance(appContext).show(msg);
        }

        MsgLog.debug(TAG, "msg.content:" + msg.content + ", size: " + MsgItemCache.getInstance(appContext).size());

        // If nothing set isShowingTips during show, the next tracker item is tried 5 s later.
        if(!isShowingTips){
            handler.sendEmptyMessageDelayed(110, 5000);
        }
    }

    /*
    * linear refresh msg
    * */

    private boolean hasTriggerNotRT;     //线性消息查询开关 ，boolean
    /**
     * isNotRTPending marks a show deferred because a tip was on screen. hasTriggerNotRT marks a
     * checkLauncher cycle already in progress so triggerNotRTMsg does not start a second one.
     */
    private boolean isNotRTPending; // 节目单展示消息开关

    private String launcherPkg = "";

    /**
     * Gate order matters: an empty cache returns first, a deferred show is delivered next, and
     * only then is a fresh cycle started with new timing values.
     */
    public void triggerNotRTMsg() {
        MsgLog.info(TAG, "PushMsgService triggerNotRTMsg .");

        MsgFilterType type = MsgFilterMng.getInstance().getFilterType();
        if (type == MsgFilterType.NONE) {
            MsgLog.info(TAG, "PushMsgService triggerNotRTMsg filter is none, filter: " + type);
            NotRtItemCache.getInstance(appContext).clear();
            return;
        }

        int msgSize = NotRtItemCache.getInstance(appContext).size();
        if (msgSize < 1) {
            MsgLog.info(TAG, "PushMsgService triggerNotRTMsg: msgSize == 0  return");
            return;
        } else if (isNotRTPending) {
            showNotRTMsg();
            return;
        } else if (hasTriggerNotRT) {
            MsgLog.info(TAG, "PushMsgService triggerNotRTMsg: has trigger.");
            return;
        }

        hasTriggerNotRT = true;

        delayTimeMax = MsgTimeConfig.getInstance().getDelayTimeMax();
        checkSpanTime = MsgTimeConfig.getInstance().getCheckSpanTime();
        delayTimeShow = MsgTimeConfig.getInstance().getDelayTimeShow();

        MsgLog.info(TAG, "PushMsgService triggerNotRTMsg: delayTimeMax:" + delayTimeMax + ",checkSpanTime:" + checkSpanTime + ",delayTimeShow:" + delayTimeShow);
        checkLauncher();
    }

    private void checkLauncher() {
        MsgLog.info(TAG, "PushMsgService checkLauncher.");

        // peek leaves the item in the cache, because the actual show happens later in showNotRTMsg
        // through getNext. A null result ends the cycle and clears hasTriggerNotRT.
        PushMsgItem msg = NotRtItemCache.getInstance(appContext).peek();

        if (msg == null) {
            MsgLog.debug(TAG, "PushMsgService checkLauncher msg is null");
            hasTriggerNotRT = false;
            return;
        }

        long nowTime = System.currentTimeMillis();
        long receiveTime = msg.receiveTime;

        //计算剩余时间
        long restTime = MsgTimeConfig.getInstance().getDelayTimeMax() * 60 * 1000 - (nowTime - receiveTime);

        MsgLog.info(TAG, "PushMsgService checkLauncher nowTime:" + nowTime + ",receiveTime:" + receiveTime + ",delayTimeMax:" + delayTimeMax * 60 * 1000L);

        // Past the deadline, the item is shown at once.
        if (restTime < 0) {
            MsgLog.info(TAG, "PushMsgService checkLauncher restTime<0");
            handler.sendEmptyMessage(112);
            return;
        }
        String pkgName = MsgEnvUtils.getLauncherPkg(appContext);
        MsgLog.info(TAG, "PushMsgService checkLauncher pkgName:" + pkgName + ",launcherPkg:" + launcherPkg);

        // This launcher package is always treated as active. The show waits delayTimeShow seconds,
        // or only until the deadline if that comes sooner. With delayTimeShow 30 and 360000 ms
        // left, it waits 30000 ms.
        if ("com.xiaomi.tv.desktop".equals(pkgName)) {

            if (restTime < delayTimeShow * 1000) {
                MsgLog.info(TAG, "PushMsgService checkLauncher xiaomi  maxtime");
                handler.sendEmptyMessageDelayed(112, restTime);

            } else {
                MsgLog.info(TAG, "PushMsgService checkLauncher xiaomi delaytime");
                handler.sendEmptyMessageDelayed(112, delayTimeShow * 1000);
            }
            return;

        }

        // Otherwise the launcher counts as active only if its non-empty package name is a
        // substring of launcherPkg, and it then follows the same timing as above.
        if (!TextUtils.isEmpty(pkgName) && launcherPkg.contains(pkgName)) { //如果是激活的Launcher

            if (restTime < delayTimeShow * 1000) {
                MsgLog.info(TAG, "PushMsgService checkLauncher launcher maxtime.");
                handler.sendEmptyMessageDelayed(112, restTime);
            } else {
                MsgLog.info(TAG, "PushMsgService checkLauncher launcher delaytime");
                handler.sendEmptyMessageDelayed(112, delayTimeShow * 1000);
            }
        } else { //并非激活的Launcher
            // Away from an active launcher, the launcher is polled again every checkSpanTime
            // seconds through code 111, until less than one span remains. With checkSpanTime 60
            // and 45000 ms left, the item shows in 45 s; with 360000 ms left, the check repeats in
            // 60 s.
            if (restTime < checkSpanTime * 1000) {
                MsgLog.info(TAG, "PushMsgService checkLauncher not launcher maxtime.");
                handler.sendEmptyMessageDelayed(112, restTime); //只剩间隔时间 则直接弹框
            } else {
                MsgLog.info(TAG, "PushMsgService checkLauncher check again.");

                handler.sendEmptyMessageDelayed(111, checkSpanTime * 1000); //没到间隔时间则再次监测
            }
        }
    }

    /**
     * While a tip is showing, the show is only marked pending. The next triggerNotRTMsg call sees
     * isNotRTPending and comes straight back here.
     */
    private void showNotRTMsg() {
        MsgLog.info(TAG, "PushMsgService showNotRTMsg.");

        //如果正在展示 则需等待
        if (isShowingTips) {
            isNotRTPending = true;
            MsgLog.debug(TAG, "PushMsgService showNotRTMsg isShowingTips:" + isShowingMsg);
            return;
        }

        isNotRTPending = false;
        hasTriggerNotRT = false; //复位

        PushMsgItem msg = NotRtItemCache.getInstance(appContext).getNext();
        if (msg == null) {
            MsgLog.debug(TAG, "PushMsgService showNotRTMsg msg is null");
            return;
        }
        // Only "system_operator_msg" items become tips and schedule the next round. An item of
        // another scope is fetched here without being shown, and no code 113 follow-up is posted.
        if (msg.scope.equals("system_operator_msg")) {
            if (!TextUtils.isEmpty(msg.tipContent)) {
                TipsManager.getInstance(appContext).show(msg);
            }

            MsgLog.debug(TAG, "PushMsgService showNotRTMsg msg.content:" + msg.content + ", size: " + NotRtItemCache.getInstance(appContext).size());

            if (!isShowingTips) //查询下一条
            {
                MsgLog.info(TAG, "PushMsgService showNotRTMsg triggerNotRTMsg.");
                // Code 113 re-enters triggerNotRTMsg after 5 s to process the next cached item.
                handler.sendEmptyMessageDelayed(113, 5000);
            }
        }
    }

    public LiveDialogActivity.LiveDialogCallback getLiveDialogCallback() {
        return liveDialogCallback;
    }

    /**
     * The cache and database updates run on the IO pool, off the caller's thread.
     */
    public void changeMsgStateAsync(final String msgScope, final String msgSubScope, final int msgId){
        MsgLog.debug(TAG, "msgScope: " + msgScope + ", msgSubScope: " + msgSubScope);
        ThreadPoolUtils.execIo(new Runnable() {
            @Override
            public void run() {
                changeMsgState(msgScope, msgSubScope, msgId);
            }
        });
    }

    private void changeMsgState(String msgScope, String msgSubScope, int msgId){
        // The in-memory cache is updated before the database, and the badge refresh is posted even
        // when the database update throws. A positive msgId targets a single row; zero or a
        // negative value updates by scope and subScope.
        MsgItemCache.getInstance(appContext).updateState(msgScope, msgSubScope);
        try {
            if(msgId > 0){
                MsgDbUri.updateState(appContext, msgId);
            }else{
                MsgDbUri.updateState(appContext, msgScope, msgSubScope);
            }
        } catch (Exception e) {
            MsgLog.info(TAG, "changeMsgState ex: " + e.toString());
        }
        // refresh badge
        handler.sendEmptyMessage(103);
    }

    public void mergeVideoMsgAsync(final String msgStr){
        ThreadPoolUtils.execIo(new Runnable() {
            @Override
            public void run() {
                mergeVideoMsg(msgStr);
            }
        });
    }

    /**
     * Runs on the IO pool. Parse and filter happen there, and only the resulting items are handed
     * to the handler thread.
     */
    private void mergeVideoMsg(String msgStr){
        ArrayList<PushMsgItem> msgs = PushMsgItem.parseList(msgStr);
        if(msgs == null || msgs.size() < 1){
            return;
        }

        final ArrayList<PushMsgItem> badgeItems = MsgBadgeUtil.filter(msgs);
        for(PushMsgItem item : badgeItems){
            MsgLog.debug(TAG, "merge video message:" + item.describe());
            Message msg = Message.obtain();
            msg.what = 102;
            msg.obj = item;
            // The handler runs messages in posting order, so every code 102 item is cached before
            // the code 100 badge pass and the code 106 dialog load run.
            handler.sendMessage(msg);
        }
        // update badge
        handler.sendEmptyMessage(100);
        // live messages to the dialog queue
        handler.sendEmptyMessage(106);
    }


    /**
     * Not synchronized, so the isScheduled check only prevents stacking when callers are on the
     * same thread.
     */
    public void scheduleRefresh(){
        if(isScheduled){
            return;
        }
        isScheduled = true;
        handler.sendEmptyMessageDelayed(105, 1000 * 3);
    }

    // tips 队列延迟3s处理
    private void refreshMsgQueue(){
        // While the reloaded queue is non-empty, the refresh re-arms itself every 3 s.
        // removeMessages keeps at most one pending code 105, and an empty queue ends the cycle and
        // clears isScheduled. In both cases the item cache is replaced with the queue's current
        // contents.
        PushMsgQueue.getInstance().reload(appContext);
        if(PushMsgQueue.getInstance().getSize() > 0){
            handler.removeMessages(105);
            isScheduled = true;
            handler.sendEmptyMessageDelayed(105, 1000 * 3);
        }else{
            isScheduled = false;
            handler.removeMessages(105);
        }

        // sync with item cache
        ArrayList<PushMsgItem> localMsgs = PushMsgQueue.getInstance().getAll();
        MsgItemCache.getInstance(appContext).replaceAll(localMsgs);
    }

    /**
     * Code 107 runs the dialog selection on the task pool, so the handler thread is not held while
     * it scans the queue.
     */
    public void triggerTipsAsync(){
        ThreadPoolUtils.execTask(new Runnable() {
            @Override
            public void run() {
                showTimelessDialog();
            }
        });
    }

    /**
     * The lock plus isShowingTimeless allow only one live dialog at a time.
     */
    private synchronized void showTimelessDialog(){
        MsgLog.debug(TAG, "isShowingTimeless:" + isShowingTimeless);
        if(isShowingTimeless){
            return;
        }


        // Items are polled until one is usable. Items that are null, have empty timelessContent or
        // are past endShowTime (in seconds) are dropped, for example endShowTime 990 when the
        // clock reads 1000. The first usable item opens the dialog and ends the loop.
        while(PushMsgQueue.getInstance().getPendingCount() > 0){
            long currentTime = System.currentTimeMillis() / 1000; //单位 s
            timelessItem = PushMsgQueue.getInstance().poll();
            if(timelessItem == null || TextUtils.isEmpty(timelessItem.timelessContent) ||
                    currentTime > timelessItem.endShowTime){
                timelessItem = null;
                continue;
            }else {
                // logic for show
                isShowingTimeless = true;

                startLiveDialog();
                // isLiveDialogShowing is set before the timeout checker starts, because that
                // checker exits immediately when the flag is false.
                isLiveDialogShowing = true;

                checkLiveDialogTimeoutAsync();

                Properties props = StatPropsFactory.create();
                props.setProperty("pr", timelessItem.productId);
                props.setProperty("page", MsgEnvUtils.getPageName(appContext));
                props.setProperty("id", timelessItem.msgId);
                props.setProperty("type", timelessItem.msgType + "");
                props.setProperty("date", MsgEnvUtils.getDate());

                StatHelper.trackCustomEventProxy(appContext, "message_dialog_show", props);

                StatParam[] params = new StatParam[]{
                        new StatParam("pr", timelessItem.productId),
                        new StatParam("page", MsgEnvUtils.getPageId(appContext)),
                        new StatParam("id", timelessItem.msgId),
                        new StatParam("type", timelessItem.msgType + ""),
                        new StatParam("date", MsgEnvUtils.getDate())
                };

                MsgReporter.report(appContext, "message_dialog_show", params);
                break;
            }
        }

        // The loop only exits with items still pending when a dialog was shown, so this re-post
        // happens only if items were enqueued after the loop's last count check.
        if(!isShowingTimeless && PushMsgQueue.getInstance().getPendingCount() > 0)
            handler.sendEmptyMessage(107);
    }

    /**
     * 最外层关闭弹出框
     */
    private void cancelLiveDialog(){
        // Closes the dialog by broadcast instead of holding a reference to the activity. Code 109
        // from the timeout checker runs this.
        MsgLog.debug(TAG, "PushMsgService cancelLiveDialog");

        if(appContext != null){
            Intent liveDialogIntent = new Intent("finish_live_dialog_ation");
            BroadcastUtils.sendBroadcast(appContext, liveDialogIntent);
        }
    }

    /**
     * 开启弹出框
     */
    public void startLiveDialog(){
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
        // context and not from an activity. The item is not put in the intent; it stays reachable
        // through getTimelessItem.
        Intent liveDialogIntent = new Intent(appContext, LiveDialogActivity.class);
        liveDialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        BroadcastUtils.startActivity(appContext, liveDialogIntent);
    }

    public PushMsgItem getTimelessItem(){
        return timelessItem;
    }

    private void checkLiveDialogTimeoutAsync(){
        ThreadPoolUtils.execTask(new Runnable() {
            @Override
            public void run() {
                checkLiveDialogTimeOut();
            }
        });
    }

    /**
     * 检测弹出界面是否超时，如果超时，发送取消命令
     */
    private void checkLiveDialogTimeOut(){
        // Runs on the task pool. It re-reads the clock in seconds until endShowTime passes, then
        // clears isLiveDialogShowing and posts code 109. The loop also ends once the dialog
        // callback clears isShowingTimeless.
        long now = System.currentTimeMillis() / 1000;
        long time = timelessItem.endShowTime;

        MsgLog.debug(TAG, "PushMsgService checkLiveDialogTimeOut now=" + now + ",endShowTime=" + time);

        while (isLiveDialogShowing && isShowingTimeless){
            if(now < time){
                now = System.currentTimeMillis() / 1000;
                continue;
            } else {
                isLiveDialogShowing = false;
                handler.sendEmptyMessage(109);
            }
        }
    }

    private void loadMsgsAsync(){
        ThreadPoolUtils.execIo(new Runnable() {
            @Override
            public void run() {
                loadMsgs();
            }
        });
    }

    private void loadMsgs(){
        // Pending cache items leave PushMsgQueue before being shown from cache, and a queue
        // refresh is then scheduled. Timeless items are queued for the dialog unless already past
        // endShowTime, compared in seconds.
        ArrayList<PushMsgItem> msgs = MsgItemCache.getInstance(appContext).getPending();
        if(msgs != null && msgs.size() > 0){
            for(PushMsgItem item : msgs){
                PushMsgQueue.getInstance().remove(item);
                MsgBadgeUtil.showFromCache(appContext, item);
            }
            scheduleRefresh();
        }


        msgs = MsgItemCache.getInstance(appContext).getTimeless();
        if(msgs != null && msgs.size() > 0){
            for(PushMsgItem item : msgs){
                // check time
                if(System.currentTimeMillis() / 1000 > item.endShowTime){
                    continue;
                }
                PushMsgQueue.getInstance().enqueue(item);
            }

            // Code 107 is posted whenever the timeless list was non-empty, even if every item had
            // expired. showTimelessDialog then finds nothing to show.
            handler.sendEmptyMessage(107);
        }

    }

    /**
     * "power_off" counts only when a shutdown or reboot was recorded. "mi_action" and "screen_on"
     * always count, and any other reason does nothing. A counted reason resets the poweroff pref
     * to 0. The broadcast, limited to this package, is sent only when isBootSent reports false, so
     * for example "screen_on" after a boot already sent just clears the pref.
     */
    public static void sendAutoBoot(String from){
        boolean shouldCall = false;
        if(TextUtils.equals(from, "power_off")
                && MsgEnvUtils.getIntPref(appContext, "poweroff", 0) == 1){
            shouldCall = true;
        }else if(TextUtils.equals(from, "mi_action")){
            shouldCall = true;
        }else if(TextUtils.equals(from, "screen_on")){
            shouldCall = true;
        }

        if(shouldCall){
            MsgEnvUtils.saveIntPref(appContext, "poweroff", 0);
        }
        if(shouldCall && !MsgEnvUtils.isBootSent(appContext)){
            Intent intent = new Intent("com.lanvenex.video.AUTO_BOOT");
            intent.setPackage(appContext.getPackageName());
            intent.putExtra("reason", from);
            BroadcastUtils.sendBroadcast(appContext, intent);
        }
    }
}

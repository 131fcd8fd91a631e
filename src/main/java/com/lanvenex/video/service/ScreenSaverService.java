/*
 * Counts down an idle period and, when it elapses under the right conditions, requests a
 * screen-saver ad and opens ScreenSaverActivity. Broadcasts registered in onCreate reset, retime,
 * arm, disarm or fire the countdown. Every countdown is the single screenSaverRunnable posted to
 * the handler taken from AppEventBus, and the receiver, the timer methods and the Runnable share
 * the flags timerArmed, timerFired and startImmediately. Alongside the countdown it sets or clears
 * FLAG_KEEP_SCREEN_ON on the top activity's window. InnerService is a separate service that may
 * call startForeground and then stops itself.
 */
package com.lanvenex.video.service;

import android.app.Activity;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.lanvenex.utils.helper.TvBaseHelper;
import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.QQLiveApplication;
import com.lanvenex.video.activity.ScreenSaverActivity;
import com.lanvenex.video.helper.DeviceHelper;
import com.lanvenex.video.util.AppUtils;
import com.tencent.common.util.BroadcastUtils;
import com.tencent.qqlivetv.activity.TvBaseActivity;
import com.tencent.qqlivetv.capability.device.DeviceLevel;
import com.tencent.qqlivetv.framemgr.FrameManager;
import com.tencent.qqlivetv.model.advertisement.TadRequest;
import com.tencent.qqlivetv.model.provider.AppEventBus;
import com.tencent.qqlivetv.model.screensaver.ScreenSaverAdState;
import com.tencent.qqlivetv.model.screensaver.ScreenSaverManager;
import com.tencent.qqlivetv.utils.TVUtils;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager;
import com.tencent.qqlivetv.windowplayer.engine.PlayerEngine;
import com.tencent.qqlivetv.windowplayer.window.core.PlayerActivity;
import com.tencent.tads.main.AdManager;
import com.tencent.tads.main.AppAdConfig;
import com.tencent.tads.main.IAdUtil;
import com.tencent.tads.main.ITadView;
import com.tencent.tads.main.ITadWrapper;

public class ScreenSaverService extends TvBaseService {
    private static final String TAG = "ScreenSaverService";
    /**
     * Idle delay in minutes, read from "screen_saver_ads_key" with a default of 10; zero or below
     * means no countdown is posted. It is a long, so timeoutMinutes * 1000 * 60 stays in long
     * arithmetic, e.g. 10 gives 600000 ms.
     */
    private long timeoutMinutes = -1;
    /**
     * Set once startTimer posts the countdown and cleared only by stopTimer; refreshTimer and the
     * time-update broadcast repost only while it is set.
     */
    private boolean timerArmed = false;
    /**
     * Set on the first qualifying run so the Runnable checks again 5 s later before showing
     * anything; reset, start and stop all clear it.
     */
    private boolean timerFired = false;
    /**
     * True only after the start.immediately broadcast; it reaches the activity as
     * "isImmediatelyStart" and is cleared whenever a normal countdown is reposted.
     */
    private boolean startImmediately = false;
    /**
     * Created on the first ad request and reused for later requests.
     */
    private IAdUtil.ITadRequestListener adListener = null;
    private Handler handler;
    private BroadcastReceiver screenSaverReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent gives an empty action, which matches none of the branches below.
            String action = intent != null ? intent.getAction() : "";
            if (TVCommonLog.isDebug())
                TVCommonLog.i(TAG, "hsjkey onReceive() action: " + action);
            if (TextUtils.equals(action, "com.lanvenex.video.screensaver.reset")) {
                // 修改唤醒锁
                refreshTimer();
            } else if (TextUtils.equals(action, "com.lanvenex.video.screensaver.time.update")) {
                // 常规运行中更新等待时间，需要重置本次等待时间
                timeoutMinutes = DeviceHelper.getIntegerForKey("screen_saver_ads_key", 10);
                // A zero or negative delay disarms the countdown through stopTimer, which leaves
                // the keep-screen-on flag as it is.
                if (timeoutMinutes <= 0) {
                    stopTimer();
                } else {
                    // The countdown restarts with the new delay only while armed; otherwise the
                    // value is just stored and used by the next startTimer.
                    if (timerArmed && handler != null) {
                        handler.removeCallbacks(screenSaverRunnable);
                        handler.postDelayed(screenSaverRunnable, timeoutMinutes * 1000 * 60);
                        startImmediately = false;
                    }
                }
            } else if (TextUtils.equals(action, "com.lanvenex.video.screensaver.start")) {
                startTimer();
            } else if (TextUtils.equals(action, "com.lanvenex.video.screensaver.stop")) {
                stopTimer();
            } else if (TextUtils.equals(action, "com.lanvenex.video.screensaver.start.immediately")) {
                // Skips timerArmed and the delay, but the Runnable still applies its checks and,
                // unless timerFired is already set, waits for the 5 s recheck first.
                if (handler != null) {
                    startImmediately = true;
                    handler.removeCallbacks(screenSaverRunnable);
                    handler.post(screenSaverRunnable);
                }
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // When disabled the service stops before taking a handler or registering the receiver, so
        // handler stays null and every handler guard in this class skips its work.
        if (!ScreenSaverManager.getInstance(QQLiveApplication.getAppContext()).isEnabled()) {
            TVCommonLog.i(TAG, "hsjkey onCreate() but stop");
            stopSelf();
            return;
        }
        TVCommonLog.i(TAG, "hsjkey onCreate() executed");
        handler = AppEventBus.getHandler();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lanvenex.video.screensaver.reset"); //重置唤醒锁
        intentFilter.addAction("com.lanvenex.video.screensaver.time.update");
        intentFilter.addAction("com.lanvenex.video.screensaver.stop");
        intentFilter.addAction("com.lanvenex.video.screensaver.start"); //启动，会先判断其他条件决定是否启动倒计时
        intentFilter.addAction("com.lanvenex.video.screensaver.start.immediately");
        // Registered after handler is assigned, so the receiver never runs with a null handler
        // once onCreate has passed the enabled check.
        BroadcastUtils.registerReceiver(this, screenSaverReceiver, intentFilter);

        timeoutMinutes = DeviceHelper.getIntegerForKey("screen_saver_ads_key", 10);
        // Sets up the ad configuration before any run of screenSaverRunnable can call requestTad.
        TVUtils.configAd(getApplicationContext());
        AppAdConfig.getInstance().setShowAdLog(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // An intent starts the countdown only when "is_start" is true; a null intent goes through
        // startTimerIfAllowed, which checks the top activity first.
        if (intent != null) {
            boolean isStart = intent.getBooleanExtra("is_start", false);
            if (isStart) {
                startTimer();
            }
        } else {
            startTimerIfAllowed();
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadcastUtils.unregisterReceiver(this, screenSaverReceiver);
        screenSaverReceiver = null;
        adListener = null;
        // Pending runs are removed before the handler is dropped, so no countdown fires after
        // destruction.
        if (handler != null) {
            handler.removeCallbacks(screenSaverRunnable);
            handler = null;
            screenSaverRunnable = null;
        }
    }

    /**
     * Restarts the full countdown from zero and clears timerFired, e.g. a delay of 10 posts the
     * Runnable again 600000 ms from now. It is called on the reset broadcast, when the Runnable's
     * checks fail, and when an empty ad arrives while the ad state is not ready.
     */
    private void refreshTimer() {
        timerFired = false;
        if (hasPlayerLayer()) {
            setScreenLock(true);
        }
        //刷新倒计时
        if (timerArmed && timeoutMinutes > 0 && handler != null) {
            handler.removeCallbacks(screenSaverRunnable);
            handler.postDelayed(screenSaverRunnable, timeoutMinutes * 1000 * 60);
            startImmediately = false;
        }
    }

    //启动倒计时，会先判断其他条件决定是否启动倒计时
    private void startTimer() {
        // Pending runs are cancelled before stopping, so a disabled screen saver never fires from
        // an earlier countdown.
        if (!ScreenSaverManager.getInstance(QQLiveApplication.getAppContext()).isEnabled()) {
            TVCommonLog.i(TAG, "startTimer: stop!");
            if (handler != null) {
                handler.removeCallbacks(screenSaverRunnable);
            }
            stopSelf();
            return;
        }

        //重置倒计时完成标志
        timerFired = false;
        startImmediately = false;

        boolean hideScreenSaverCfg = TvBaseHelper.isHideScreenSaver();// 隐藏APP/机卓屏保设置项
        boolean isKeepScreenOn = TvBaseHelper.isKeepScreenOn(); // 一直亮屏幕

        // The branches are tested in order: the top activity's veto keeps the screen on without
        // arming, the hidden setting without keep-on and without a player layer releases the lock,
        // and the hidden setting with keep-on keeps it. None of these three touches timerArmed, so
        // a countdown that is already armed keeps running.
        if (!canShowScreenSaver()) {
            TVCommonLog.i(TAG, "startTimer: canShowScreenSaver=false");
            setScreenLock(true);
        } else if (hideScreenSaverCfg && !isKeepScreenOn && !hasPlayerLayer()) {
            TVCommonLog.i(TAG, "startTimer: release screenLock");
            setScreenLock(false);
        } else if (hideScreenSaverCfg && isKeepScreenOn) {
            TVCommonLog.i(TAG, "startTimer: hide app screensaver and keep screen on");
            setScreenLock(true);
        } else {
            TVCommonLog.i(TAG, "startTimer: start app screen saver timer");
            setScreenLock(true);
            // Arms only once; calling start again while armed does not restart the countdown,
            // which is refreshTimer's job.
            if (!timerArmed && timeoutMinutes > 0 && handler != null) {
                timerArmed = true;
                handler.removeCallbacks(screenSaverRunnable);
                handler.postDelayed(screenSaverRunnable, timeoutMinutes * 1000 * 60);
            }
        }
    }

    //禁用计时器，此时不影响唤醒锁
    private void stopTimer() {
        // When the countdown is not armed this only clears timerFired.
        timerFired = false;
        if (timerArmed && handler != null) {
            timerArmed = false;
            handler.removeCallbacks(screenSaverRunnable);
        }
    }

    //服务启动
    private void startTimerIfAllowed() {
        // With this guard, a restart with a null intent does nothing at all when the top activity
        // disallows the screen saver, whereas startTimer would still set the keep-screen-on flag.
        if (canShowScreenSaver()) {
            startTimer();
        }
    }

    /**
     * Only a top activity that is a TvBaseActivity can veto; a null top activity or any other
     * activity type allows the screen saver.
     */
    private boolean canShowScreenSaver() {
        TvBaseActivity currActivity = null;
        Activity topActivity = FrameManager.getInstance().getTopActivity();
        if (topActivity instanceof TvBaseActivity) {
            currActivity = (TvBaseActivity) topActivity;
        }
        if (currActivity != null) {
            return currActivity.isCanShowScreenSaver();
        }
        return true;
    }

    private boolean isAppOnForeground() {
        // Falls back to AppUtils only when FrameManager reports the app in the background.
        boolean isForeground = FrameManager.getInstance().isAppForeground();
        if (isForeground) return true;
        return AppUtils.isAppOnForeground(this);
    }

    /**
     * True only when the top activity is a PlayerActivity whose player layer is non-null.
     */
    private boolean hasPlayerLayer() {
        Activity topActivity = FrameManager.getInstance().getTopActivity();
        if (topActivity == null) return false;
        if (topActivity instanceof PlayerActivity) {
            PlayerActivity activity = (PlayerActivity) topActivity;
            return activity.getPlayerLayer() != null;
        }
        return false;
    }

    /**
     * Does nothing when there is no top activity or window; the flag change itself runs on that
     * activity's UI thread through runOnUiThread.
     */
    private void setScreenLock(boolean screenLock) {
        if (TVCommonLog.isDebug()) TVCommonLog.i(TAG, "getScreenLock:" + screenLock);
        Activity topActivity = FrameManager.getInstance().getTopActivity();
        if (topActivity == null) {
            TVCommonLog.i(TAG, "getScreenLock: topActivity null");
            return;
        }

        final Window topWindow = topActivity.getWindow();
        if (topWindow == null) {
            TVCommonLog.i(TAG, "getScreenLock: topWindow null");
            return;
        }

        topActivity.runOnUiThread(() -> applyScreenLock(screenLock, topWindow));
    }

    private static void applyScreenLock(boolean screenLock, Window topWindow) {
        // True clears and then adds FLAG_KEEP_SCREEN_ON; false only clears it.
        if (screenLock) {
            topWindow.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            topWindow.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            topWindow.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * 检查是否符合启动锁定机卓or应用屏保条件
     */
    private boolean checkScreenSaverCondition() {
        // All three values are computed before the return so the log line shows each of them, even
        // when an earlier one is false.
        boolean canShowScreenSaver = canShowScreenSaver();
        boolean screenSaverSupport = TvBaseHelper.isSupportOpenScreenProtection();
        boolean isAppOnForeground = isAppOnForeground();
        TVCommonLog.i(TAG, "checkScreenSaverCondition:" + "canShowScreenSaver=" + canShowScreenSaver + ", isSupportOpenScreenProtection=" + screenSaverSupport + ", isAppOnForeground=" + isAppOnForeground);
        // The app must be in the foreground, the top activity must allow the screen saver and the
        // device must support it.
        return isAppOnForeground && canShowScreenSaver && screenSaverSupport;
    }

    private boolean checkScreenSaverScene() {
        // A page's player layout is laid out with or without a video: it counts with an opened one.
        boolean isPlayerLayoutReady = MediaPlayerLifecycleManager.getInstance().isPlayerLayoutReady()
                && PlayerEngine.getInstance().getMediaManager().isPlayOpened();
        if (!isPlayerLayoutReady) {
            // Without an opened video there the scene always qualifies. With one, a playing video never
            // qualifies, and a paused one qualifies only on level 0 devices whose player supports
            // the screen saver.
            return true;
        }
        boolean isPaused = PlayerEngine.getInstance().getMediaManager().isPaused();
        if (TVCommonLog.isDebug())
            TVCommonLog.i(TAG, "checkScreenSaverScene:" + "isShowingNow=" + isPlayerLayoutReady + "isPaused=" + isPaused);
        if (!isPaused) {
            return false;
        }
        boolean isHighLevelDev = DeviceLevel.getLevel(QQLiveApplication.getAppContext()) == 0;
        boolean isPlayerSupportScreenSaver = TvBaseHelper.isPlayerSupportScreenSaver();
        if (TVCommonLog.isDebug())
            TVCommonLog.i(TAG, "checkScreenSaverScene:" + "isHighLevelDev=" + isHighLevelDev + ",isPlayerSupportScreenSaver=" + isPlayerSupportScreenSaver);
        return isHighLevelDev && isPlayerSupportScreenSaver;
    }

    /**
     * Each timeout runs this. If disabled, it stops the service. If both checks pass, the first
     * run sets timerFired and reposts itself for 5000 ms; a second passing run either releases the
     * lock or requests an ad. Any failing run calls refreshTimer. With a delay of 10, the checks
     * run at 600 s and 605 s, and the request is made at 605 s. Once a request is made, nothing
     * here posts a new countdown.
     */
    private Runnable screenSaverRunnable = new Runnable() {
        @Override
        public void run() {

            boolean hideScreenSaverCfg = TvBaseHelper.isHideScreenSaver();// 隐藏APP/机卓屏保设置项
            boolean isKeepScreenOn = TvBaseHelper.isKeepScreenOn(); // 一直亮屏幕

            if (!ScreenSaverManager.getInstance(QQLiveApplication.getAppContext()).isEnabled()) {
                TVCommonLog.i(TAG, "run: kill service");
                // Cancels any other pending copy before stopping the service.
                handler.removeCallbacks(screenSaverRunnable);
                stopSelf();
                return;
            }

            if (checkScreenSaverCondition() && checkScreenSaverScene()) {
                // 首次触发时再延后5秒检查一次
                if (!timerFired) {
                    timerFired = true;
                    // Removing this Runnable first leaves only one pending copy for the 5 s
                    // recheck.
                    handler.removeCallbacks(this);
                    handler.postDelayed(this, 5000);
                    return;
                }
                // With a player layer showing, the hidden setting on and keep-on off, the lock is
                // released instead of requesting an ad.
                if (hasPlayerLayer() && hideScreenSaverCfg && !isKeepScreenOn) {
                    // 播放器显示且本次场景不需要播放屏保，则设置亮屏锁为false；
                    TVCommonLog.i(TAG, "run: release screen lock for paused player");
                    setScreenLock(false);
                } else {
                    TVCommonLog.i(TAG, "run: start app screen saver");
                    if (adListener == null) {
                        adListener = new ScreenSaverAdListener();
                    }
                    // Without an ad util no request is made and no countdown is reposted here.
                    if (AdManager.getAdUtil() != null) {
                        AdManager.getAdUtil().requestTad(new TadRequest(adListener), getApplicationContext());
                    }
                }
            } else {
                refreshTimer();
            }
        }
    };

    /**
     * Calls startForeground with id -1001 and an empty Notification only when the config string
     * equals "0", then stops itself on every start.
     */
    public static class InnerService extends TvBaseService {
        private static final String TAG = "TvBaseService";

        @Override
        public void onCreate() {
            TVCommonLog.i(TAG, "hsjkey InnerService -> onCreate");
            super.onCreate();
        }

        @Override
        public int onStartCommand(final Intent intent, int flags, int startId) {
            TVCommonLog.i(TAG, "hsjkey InnerService -> onStartCommand");
            final String isNeedSendNotification = TvBaseHelper.getIsNeedSendNotificationFromConfig();
            if (TextUtils.equals(isNeedSendNotification, "0")) {
                // 提升优先级
                startForeground(-1001, new Notification());
            }
            // 停止本进程的该Service
            stopSelf();
            return START_NOT_STICKY;
        }

        @Override
        public IBinder onBind(Intent intent) {
            // Binding is refused by throwing UnsupportedOperationException.
            throw new UnsupportedOperationException("Not yet implemented");
        }

        @Override
        public void onDestroy() {
            TVCommonLog.i(TAG, "hsjkey InnerService -> onDestroy");
            super.onDestroy();
        }
    }

    /**
     * Only onTadReceived does work; the other callbacks return fixed values or do nothing.
     */
    class ScreenSaverAdListener implements IAdUtil.ITadRequestListener {

        @Override
        public boolean onTadReceived(ITadWrapper wrapper) {
            // A null or empty ad restarts the countdown only while ScreenSaverAdState is not
            // ready; when it is ready the code falls through and still opens the activity.
            if (wrapper == null || wrapper.isEmpty()) {
                TVCommonLog.i(TAG, "hsjkey requestSplashAd onNonAd");
                if (!ScreenSaverAdState.isReady()) {
                    refreshTimer();//重新设置屏保时间
                    return false;
                }
            }

            // A null wrapper that reaches this line sends the oid "-1".
            String oid = wrapper != null ? wrapper.getId() : "-1";
            TVCommonLog.i(TAG, "hsjkey onStart() oid: " + oid + " , isImmediatelyStart : " + startImmediately);

            Intent intent = new Intent(Intent.ACTION_MAIN);
            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a service
            // context rather than an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("oid", oid);
            intent.putExtra("isImmediatelyStart", startImmediately);
            intent.setComponent(new ComponentName(getPackageName(), ScreenSaverActivity.class.getName()));
            // A failed launch is logged and not rethrown, and no new countdown is posted.
            try {
                startActivity(intent);
            } catch (Throwable e) {
                TVCommonLog.e(TAG, "onTadReceived startActivity e: " + e.getMessage());
            }
            // Every path in this method returns false.
            return false;
        }

        @Override
        public boolean isHomeReady() {
            // Always reports the home screen as ready.
            return true;
        }

        @Override
        public void onTadEnd(boolean finished) {
        }

        @Override
        public void onTadStart(ITadView view) {

        }

        @Override
        public Bitmap retrieveSplashLogo() {
            return null;
        }

        @Override
        public String retrieveId() {
            return "";
        }

        @Override
        public int retrieveLoid() {
            return 19;
        }

        @Override
        public void onTadJump() {

        }
    }
}

/*
 * Runs the virtual splash-stage steps. It refreshes account info, resets the animator duration
 * scale to 1.0 by reflection, and adds the video and app settings before loading remote config. It
 * then initialises the home tiny player and open jump settings, posts a user sync to the main
 * thread, and registers for the local app_create_action broadcast. That broadcast starts an hourly
 * stats report 15 s later. In the main process it also triggers a second user sync.
 */
package com.tencent.qqlivetv.start.taskvirtual;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.lanvenex.video.QQLiveApplication;
import com.lanvenex.video.logic.config.ConfigManager;
import com.lanvenex.video.util.ProcessUtils;
import com.lanvenex.video.util.ReflectUtil;
import com.lanvenex.video.util.ThreadPoolUtils;
import com.tencent.qqlive.utils.StatsHelper;
import com.tencent.qqlivetv.arch.home.datamgr.HomeTinyPlayerManager;
import com.tencent.qqlivetv.model.settings.AppConfigSetting;
import com.tencent.qqlivetv.model.settings.VideoConfigSetting;
import com.tencent.qqlivetv.model.open.OpenJumpSettings;
import com.tencent.qqlivetv.model.sync.SyncManager;
import com.tencent.qqlivetv.model.executor.ExecutorHelper;
import com.tencent.qqlivetv.model.user.UserAccountInfoServer;
import com.tencent.qqlivetv.utils.AppStateHelper;

import java.util.concurrent.TimeUnit;

public class TaskVirtualStartSplash implements Runnable {
    private static final String TAG = "TaskVirtualStartSplash";

    // 每小时的任务
    private Runnable hourlyTask = new Runnable() {
        // Reschedules itself 60 * 60 * 1000 = 3,600,000 ms after each report, so once started it
        // repeats for as long as the process lives. Each received app_create_action starts another
        // such chain.
        public void run() {
            StatsHelper.report();
            ThreadPoolUtils.excuteWithDelay(this, 60 * 60 * 1000, TimeUnit.MILLISECONDS);
        }
    };

    private BroadcastReceiver appCreateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            if ("app_create_action".equals(intent.getAction())) {
                // APP CREATE 之后开始执行
                ThreadPoolUtils.excuteWithDelay(hourlyTask, 15 * 1000, TimeUnit.MILLISECONDS);
                // The second sync happens only in the main process. It passes from an
                // ExecutorHelper task back to the main thread before sync is called.
                if (ProcessUtils.isInMainProcess()) {
                    ExecutorHelper.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            ThreadPoolUtils.postRunnableOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    SyncManager.getInstance().sync();
                                }
                            });
                        }
                    });
                }
            }
        }
    };

    @Override
    public void run() {
        Log.e(TAG, "run");
        Context appContext = QQLiveApplication.getAppContext();

        UserAccountInfoServer.getInstance().getAccountInfo().refresh();

        // 重置动画时长缩放
        ReflectUtil.setStaticField(ValueAnimator.class, "sDurationScale", 1.0f);

        AppStateHelper.getInstance().setEnabled(false);

        ConfigManager.getInstance().addConfigSetting(new VideoConfigSetting());
        ConfigManager.getInstance().addConfigSetting(new AppConfigSetting());
        ConfigManager.getInstance().loadAllRemoteConfig();

        HomeTinyPlayerManager.getInstance().init();

        //init open jump setting
        OpenJumpSettings.getInstance().ensureInit();

        //同步用户信息
        ThreadPoolUtils.postRunnableOnMainThread(new Runnable() {
            @Override
            public void run() {
                SyncManager.getInstance().sync();
            }
        });

        // 监听APP_CREATE广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("app_create_action");
        // Registered through LocalBroadcastManager, so only broadcasts sent through the same local
        // manager in this process reach the receiver.
        LocalBroadcastManager.getInstance(appContext).registerReceiver(appCreateReceiver, filter);
    }
}

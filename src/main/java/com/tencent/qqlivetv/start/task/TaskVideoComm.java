/*
 * Runs the common video startup steps. It loads the hot-fix plugin and starts it through the event
 * bus, initialises stats and utilities, and supplies plugin asset lookups. It then registers
 * activity lifecycle callbacks, application config and the hive event listener. Broadcast
 * receivers are registered on the thread pool 5000 ms later instead of inline. Outside the main
 * process, it also marks app initialisation as finished. The cast to Application requires the app
 * context to be an Application instance.
 */
package com.tencent.qqlivetv.start.task;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.lanvenex.video.QQLiveApplication;
import com.lanvenex.video.kit.BaseApplicationConfig;
import com.lanvenex.video.logic.stat.StatHelper;
import com.lanvenex.video.util.FileUtils;
import com.lanvenex.video.util.ProcessUtils;
import com.lanvenex.video.util.ThreadPoolUtils;
import com.lanvenex.video.hive.event.HiveEventDispatcher;
import com.lanvenex.video.receiver.ReceiverManager;
import com.tencent.qqlive.utils.UtilsInitializer;
import com.tencent.qqlivetv.appinit.ApplicationConfigImpl;
import com.tencent.qqlivetv.appinit.HiveEventListener;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.model.provider.AppEventBus;
import com.tencent.qqlivetv.model.stat.StatUtil;
import com.tencent.qqlivetv.plugincenter.load.PluginLoader;
import com.tencent.qqlivetv.plugincenter.utils.PluginUtils;
import com.tencent.qqlivetv.start.GlobalBlueLightHelper;
import com.tencent.qqlivetv.ultimatefix.UltimateFix;

import java.util.concurrent.TimeUnit;

public class TaskVideoComm implements Runnable {

    private static final String TAG = "TaskVideoComm";

    /**
     * Only two callbacks do anything. Each resumed activity gets the blue-light handling with the
     * webview-process flag, and each destroyed activity clears the network image cache.
     */
    private Application.ActivityLifecycleCallbacks activityCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            GlobalBlueLightHelper.resumeActivity(activity, ProcessUtils.isInWebviewProcess());
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            InterfaceTools.netWorkService().clearImageCache();
        }
    };

    @Override
    public void run() {
        Log.e(TAG, "run");
        Context appContext = QQLiveApplication.getAppContext();

        // The plugin dex is loaded before the fix is posted to the bus, so startUltimateFix runs
        // with the plugin already loaded.
        PluginLoader.loadDexPlugin("ultimatefix");

        // 通过事件总线来启动Ultimatefix
        AppEventBus.getInstance().post(TaskVideoComm::startUltimateFix);

        StatUtil.setApplicationContext(appContext);
        UtilsInitializer.init(appContext);

        // Plugin
        CustomAssetListGetter getter = new CustomAssetListGetter();
        PluginUtils.setAssetListGetter(getter);

        // 非主进程在此标记应用初始化完成
        if (!ProcessUtils.isInMainProcess()) {
            StatHelper.setAppInitFinished();
        }

        ((Application) appContext).registerActivityLifecycleCallbacks(activityCallbacks);

        ThreadPoolUtils.excuteWithDelay(TaskVideoComm::registerReceivers, 5000, TimeUnit.MILLISECONDS);
        BaseApplicationConfig.init(new ApplicationConfigImpl());

        HiveEventDispatcher.setListener(new HiveEventListener());
    }

    /**
     * Catches Throwable, errors included, so a failed hot-fix start never escapes this bus
     * callback.
     */
    private static void startUltimateFix() {
        try {
            UltimateFix.startFix(QQLiveApplication.getAppContext());
        } catch (Throwable e) {
            // 热修复启动失败时忽略
        }
    }

    /**
     * 注册广播Receiver
     */
    private static void registerReceivers() {
        ReceiverManager.getInstance().register(QQLiveApplication.getApplication());
    }

    /**
     * Lets plugin code list asset directories and check whether asset files exist. Both queries
     * are passed to FileUtils with the caller's context and path.
     */
    public static final class CustomAssetListGetter implements PluginUtils.AssetListGetter {

        @Override
        public String[] getAssetList(Context context, String path) {
            return FileUtils.dirList(context, path);
        }

        @Override
        public boolean isAssetFileExists(Context context, String filePath) {
            return FileUtils.isAssetFileExists(context, filePath);
        }
    }

}

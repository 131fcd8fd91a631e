/*
 * An application delegate that does its setup in onBaseContextAttached. It records the application
 * and scheme in ApplicationConfig and publishes itself through get(). It calls MMKV.a with a
 * files-dir path and a ReLinker-based library loader, installs multidex, creates an AppAgent and
 * gives TVNetwork the application context. The later lifecycle callbacks each call super first and
 * then forward to the agent when the factory returned one. onCreate additionally sets an
 * ActivityThread flag by reflection on Android P and above.
 */
package com.lanvenex.video;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.applicationagent.AppAgent;
import com.lanvenex.video.applicationagent.AppAgentFactory;
import com.lanvenex.video.logic.ApplicationConfig;
import com.lanvenex.video.util.ReflectUtil;
import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;
import com.tencent.qqlivetv.modules.ott.network.TVNetwork;
import com.tencent.qqlivetv.multidex.MultiDexHelper;
import com.tencent.tinker.entry.DefaultApplicationLike;

import java.lang.reflect.Method;

public class QQLiveApplicationLike extends DefaultApplicationLike {

    public static final String TAG = "QQLiveApplicationLike";

    /**
     * Assigned in onBaseContextAttached, so get() returns null before that callback.
     */
    private static QQLiveApplicationLike mInstance;

    /**
     * May be null when AppAgentFactory.create returns none, which is why every forwarding call
     * checks it.
     */
    private AppAgent mAgent;

    public QQLiveApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                                 long applicationStartElapsedTime, long applicationStartMillisTime, Intent
                                         tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime,
                tinkerResultIntent);
    }

    @Override
    @SuppressLint("ForbidMethodCall")
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        ApplicationConfig.sQQLiveAppliction = getApplication();
        ApplicationConfig.setScheme("kidsvideo");
        mInstance = this;
        // The lambda receives each requested library name and loads it with ReLinker, logging
        // failures with android Log instead of throwing. TVCommonLog is not used here because it
        // is not initialized yet.
        MMKV.a(base.getFilesDir().getAbsolutePath() + "/mmkv",
                libraryName -> {
                    try {
                        com.getkeepsafe.relinker.ReLinker.log(message -> Log.i(TAG, "[Relinker] " + message))
                                .loadLibrary(base, libraryName);
                    } catch (Exception e) {
                        Log.i(TAG, "load mmkv failed " + e.getMessage());
                    }
                }, MMKVLogLevel.LevelInfo);
        MultiDexHelper.install(base);

        mAgent = AppAgentFactory.create();
        TVNetwork.setContext(getApplication());
        if (mAgent != null) {
            mAgent.attachBaseContext(base);
        }
    }

    @SuppressLint("ForbidMethodCall")
    @Override
    public void onCreate() {
        super.onCreate();

        Log.i(TAG, "[appstart] application oncreate");

        if (mAgent != null) {
            mAgent.onCreate();
        }

        disableAndroidPDialog();

        Log.i(TAG, "[appstart] application oncreate end");
    }

    // marks the hidden API warning as already shown on Android P and above
    private void disableAndroidPDialog() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                // currentActivityThread is static, so it is invoked with a null receiver to get
                // the live ActivityThread instance that owns the field.
                Class clazz = ReflectUtil.getClazzAndThrow("android.app.ActivityThread");
                Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
                currentActivityThread.setAccessible(true);
                Object activityThreadVal = currentActivityThread.invoke(null);
                ReflectUtil.setDeclaredField(activityThreadVal, "mHiddenApiWarningShown", true);
            } catch (Throwable throwable) {
                Log.i(TAG,"[appstart] disableAndroidPDialog: throwable: " + throwable);
            }
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        if (mAgent != null) {
            mAgent.onTerminate();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        if (mAgent != null) {
            mAgent.onLowMemory();
        }

        // Goes through TVCommonLog, so it is dropped unless logging was initialized at INFO or a
        // lower level.
        TVCommonLog.i(TAG, "onLowMemory");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        if (mAgent != null) {
            mAgent.onTrimMemory(level);
        }
        // The level is logged after the agent has handled it, with the same TVCommonLog filtering
        // as onLowMemory.
        TVCommonLog.i(TAG, "onTrimMemory " + level);
    }

    public static QQLiveApplicationLike get() {
        return mInstance;
    }
}

/*
 * Runs the video-stage startup. It installs the hook chain first, may enlarge the LinearAlloc area
 * on old Dalvik devices, then initialises toasts, model loading, resources, upgrade handling and
 * crash state. updateUserState derives the user state from the saved version code and publishes
 * isAppUpgrade and isNewUser into AppRuntimeEnv; TaskSplashShow.checkVersionState reads these
 * before replacing the saved code. The remaining steps create the media player lifecycle
 * singleton, load GL info, apply a native hook on Android 4.4 only and initialise device
 * functions.
 */
package com.tencent.qqlivetv.start.task;

import android.os.Build;
import android.util.Log;

import com.lanvenex.utils.helper.GlInfoStore;
import com.lanvenex.utils.helper.TvBaseHelper;
import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.QQLiveApplication;
import com.lanvenex.video.logic.config.ConfigManager;
import com.lanvenex.video.util.AppUtils;
import com.lanvenex.video.util.ProcessStrategy;
import com.tencent.dalvik.DalvikUtils;
import com.tencent.mobileqq.dalvik.QqDalvikHelper;
import com.tencent.qqlive.utils.ResourceManager;
import com.tencent.qqlive.utils.SystemResourceManager;
import com.tencent.qqlivetv.infmgr.AppRuntimeEnv;
import com.tencent.qqlivetv.model.devicefunction.DeviceFunctionManager;
import com.tencent.qqlivetv.model.loader.ModelLoader;
import com.tencent.qqlivetv.model.loader.DefaultLoadListener;
import com.tencent.qqlivetv.upgrade.UpgradePerformer;
import com.tencent.qqlivetv.utils.hook.HookManager;
import com.tencent.qqlivetv.utils.hook.HookTarget;
import com.tencent.qqlivetv.utils.hook.NativeHooker;
import com.tencent.qqlivetv.widget.toast.ToastManager;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager;

public class TaskVideo implements Runnable {
    private static final String TAG = "TaskVideo";

    @Override
    public void run() {
        Log.e(TAG, "run");
        // The builder chains three hooks, and the single install call applies them together before
        // any other step of this task.
        HookManager.getInstance().addHook(new HookManager.Config()).addHook(new HookManager.ContextHook(QQLiveApplication.getApplication()))
                .addHook(new HookManager.TargetHook(new HookTarget())).install();

        replaceDvmLinearAlloc();
        ToastManager.init(QQLiveApplication.getApplication());
        ModelLoader.getInstance().setLoadListener(new DefaultLoadListener());
        ResourceManager.getInstance().init(QQLiveApplication.getApplication());
        SystemResourceManager.getInstance().init(QQLiveApplication.getApplication());
        UpgradePerformer.getInstance().init();
        ProcessStrategy.clearVideoCrash();

        updateUserState();

        // Called only to create the singleton; the returned instance is not used.
        MediaPlayerLifecycleManager.getInstance();
        GlInfoStore.loadGlInfo();

        // 仅在安卓4.4上执行该Hook
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            NativeHooker.doHook();
        }

        DeviceFunctionManager.getInstance().init();
    }

    private void updateUserState() {
        int nAppVersionCode = AppUtils.getAppVersionCode();
        String appVersionName = AppUtils.getAppVersion();
        int savedVersionCode = TvBaseHelper.getSavedVersionCode();
        TVCommonLog.i(TAG, "nAppVersionCode :" + nAppVersionCode + " appVersionName :" + appVersionName +
                " savedVersionCode:" + savedVersionCode + " savedVersionName:" + TvBaseHelper.getSavedVersionName());

        // -1 means no version has been saved, which is treated as a new user with default data.
        // Example: saved 100 with installed 101 sets both upgrade flags. Saved 101 with installed
        // 101 sets neither flag and leaves them as they were.
        if (savedVersionCode != -1) {
            if (savedVersionCode != nAppVersionCode) {
                AppRuntimeEnv.get().setIsAppUpgrade(true);
                AppRuntimeEnv.get().setReportUpgrade(true);
            }
            AppRuntimeEnv.get().setIsNewUser(false);

            AppRuntimeEnv.get().setIsUserDefaultData(false);
            if (TVCommonLog.isDebug()) {
                TVCommonLog.d(TAG, "SYS_CACHE_NEW_USER set false");
            }
        } else {
            AppRuntimeEnv.get().setIsNewUser(true);

            AppRuntimeEnv.get().setIsUserDefaultData(true);
            if (TVCommonLog.isDebug()) {
                TVCommonLog.d(TAG, "SYS_CACHE_NEW_USER set true");
            }
        }
    }

    private void replaceDvmLinearAlloc() {
        // Returns at once on API 16 and above, so the replacement only runs on API 15 or lower.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return;
        }

        TVCommonLog.i(TAG, "processDvmLinearAllocReplace");
        long result = 0;
        try {
            // Config value 1 selects the QqDalvikHelper path; any other value, including the
            // default 0, uses DalvikUtils. Both paths use 16 * 1024 * 1024 = 16,777,216 bytes.
            boolean isUseNewStrategy = ConfigManager.getInstance().getConfigIntValue("is_use_qqla", 0) == 1 ? true
                    : false;
            if (isUseNewStrategy) {
                QqDalvikHelper.replaceLinearAlloc(QQLiveApplication.getAppContext(), 16 * 1024 * 1024, false, 1024);
            } else {
                boolean isNeedReplace = DalvikUtils.isNeedReplace(16 * 1024 * 1024);
                TVCommonLog.i(TAG, "processDvmLinearAllocReplace isNeedReplace = " + isNeedReplace);
                if (isNeedReplace) {
                    result = DalvikUtils.replaceLinearAlloc(QQLiveApplication.getAppContext(), 16 * 1024 * 1024);
                }
            }

            // result stays 0 on the QqDalvikHelper path and when no replacement is needed. Only a
            // DalvikUtils replacement sets it.
            TVCommonLog.i(TAG, "processDvmLinearAllocReplace result = " + result);
        } catch (Exception e) {
            // Any exception from the config read or from either path is logged here, and the task
            // then continues with its later steps.
            TVCommonLog.e(TAG, "processDvmLinearAllocReplace:\n" + e.toString());
        }
    }


}

/*
 * Runs one pass of app startup work on the application context: it sets up the process, turns on
 * translucent mode and start tracking, initializes the base helper, then reconciles stored version
 * and new-user state before starting the architecture, monitoring and startup manager and finally
 * sizing view configs by device level. The version step persists the current version code and
 * name, keeps the previous code as the former version, and raises preference flags that later code
 * can read for new users and upgrades.
 */
package com.tencent.qqlivetv.start.task;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lanvenex.utils.helper.TvBaseHelper;
import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.QQLiveApplication;
import com.lanvenex.video.startup.StartupManager;
import com.lanvenex.video.logic.ViewConfig;
import com.lanvenex.video.util.AppUtils;
import com.lanvenex.video.util.ProcessUtils;
import com.tencent.qqlive.easyndk.AndroidNDKSyncHelper;
import com.tencent.qqlive.utils.AppStartHelper;
import com.tencent.qqlivetv.arch.setup.ArchInitializer;
import com.tencent.qqlivetv.infmgr.AppRuntimeEnv;
import com.tencent.qqlivetv.model.cache.SharedPrefs;
import com.tencent.qqlivetv.monitor.MonitorInitializer;
import com.tencent.qqlivetv.utils.ProcessSetup;

public class TaskSplashShow implements Runnable {
    private static final String TAG = "TaskSplashShow";

    @Override
    public void run() {
        Log.e(TAG, "run");
        Context appContext = QQLiveApplication.getAppContext();

        // 设置processSetup
        ProcessSetup.setup(appContext, true, true, ProcessUtils.getProcessSimpleNameOrEmpty());

        TvBaseHelper.setTranslucent(true);
        AppStartHelper.setEnabled(true);

        // Initialization happens before checkVersionState, which reads and writes the saved
        // version values through this helper.
        TvBaseHelper.init(appContext);

        // app版本升级或新用户状态更新
        checkVersionState();
        TVCommonLog.i(TAG, "processAppUpdate end");

        ArchInitializer.init();

        MonitorInitializer.start();
        StartupManager.getInstance().start();

        // View configuration is chosen from the device level reported by the native sync helper,
        // after the other initializers have started.
        ViewConfig.initConfigs(AndroidNDKSyncHelper.getDevLevelStatic());
    }

    private void checkVersionState() {
        boolean isUpgrade = AppRuntimeEnv.get().isAppUpgrade();
        boolean isNewUser = AppRuntimeEnv.get().isNewUser();
        int nAppVersionCode = AppUtils.getAppVersionCode();
        String appVersionName = AppUtils.getAppVersion();

        // This block runs only while the migrate version code reads -1; it rewrites the saved code
        // and name and stores the current app version code as the migration code.
        if (TvBaseHelper.getMigrateVersionCode() == -1) {
            int nSavedVersionCode = TvBaseHelper.getSavedVersionCode();
            String savedVersionName = TvBaseHelper.getSavedVersionName();

            TvBaseHelper.setSavedVersionCode(nSavedVersionCode);
            TvBaseHelper.setSavedVersionName(savedVersionName);
            TvBaseHelper.setMigrationVersionCode(nAppVersionCode);
        }

        String versionName = TvBaseHelper.getSavedVersionName();
        // The flag is written on every start, both true and false, so it always mirrors the
        // runtime new-user state.
        if (isNewUser) {
            SharedPrefs.putBoolean("sys_cache_new_user", true);
            if (TVCommonLog.isDebug()) {
                TVCommonLog.d(TAG, "SYS_CACHE_NEW_USER set true");
            }
        } else {
            SharedPrefs.putBoolean("sys_cache_new_user", false);
            if (TVCommonLog.isDebug()) {
                TVCommonLog.d(TAG, "SYS_CACHE_NEW_USER set false");
            }
        }

        int versionCode = TvBaseHelper.getSavedVersionCode();
        // Example: saved 100 and app 101 store 100 as the former version and 101 as saved; a saved
        // -1 means nothing was stored yet, so no former version is written.
        if (nAppVersionCode != versionCode) {
            if (versionCode != -1) {
                TvBaseHelper.setSavedFormerVersionCode(versionCode);
            }
            TvBaseHelper.setSavedVersionCode(nAppVersionCode);
        }

        if (!TextUtils.equals(appVersionName, versionName)) {
            TvBaseHelper.setSavedVersionName(appVersionName);
        }

        // On upgrade, cached home, elder and personal page info is dropped and flushed so the new
        // version does not reuse it.
        if (isUpgrade) {
            TVCommonLog.i(TAG, "processAppUpdate Process Update");
            SharedPrefs.putBoolean("sys_cache_upgrade_new_version", true);
            SharedPrefs.remove("sys_cache_homepageinfo");
            SharedPrefs.remove("sys_cache_homepageinfo_elder");
            SharedPrefs.remove("sys_cache_personalpageinfo");
            SharedPrefs.flush();
        } else {
            SharedPrefs.putBoolean("sys_cache_upgrade_new_version", false);
        }
    }
}

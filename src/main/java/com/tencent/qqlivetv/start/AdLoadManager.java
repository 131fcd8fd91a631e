/*
 * Performs the ad SDK setup (TVUtils configuration, then starting the tad manager when AdManager
 * has an ad util) and records that it finished in a flag guarded by lock. configAd runs the setup
 * without holding the lock and sets the flag only afterwards. waitConfigAdFinished never blocks:
 * if the flag is still unset, it runs the same setup itself, with the application context, inside
 * the lock.
 */
package com.tencent.qqlivetv.start;

import android.content.Context;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.QQLiveApplication;
import com.tencent.qqlivetv.utils.TVUtils;
import com.tencent.tads.main.AdManager;

public class AdLoadManager {
    private static final String TAG = "AdLoadManager";
    private static final Object lock = new Object();
    private static volatile boolean isConfigured = false;

    public static void configAd(Context context, boolean isAgreePolicy) {
        TVCommonLog.i(TAG, "configAd");
        TVUtils.configAd(context);
        if (AdManager.getAdUtil() != null) {
            AdManager.getAdUtil().startTadManager();
        }
        synchronized (lock) {
            isConfigured = true;
            lock.notifyAll();
        }
    }

    public static void waitConfigAdFinished() {
        TVCommonLog.i(TAG, "waitConfigAdFinished");
        synchronized (lock) {
            if (!isConfigured) {
                TVUtils.configAd(QQLiveApplication.getAppContext());
                if (AdManager.getAdUtil() != null) {
                    AdManager.getAdUtil().startTadManager();
                }
                isConfigured = true;
                lock.notifyAll();
            }
        }
        TVCommonLog.i(TAG, "waitConfigAdFinished end");
    }
}

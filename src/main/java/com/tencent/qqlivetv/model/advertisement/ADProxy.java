package com.tencent.qqlivetv.model.advertisement;

import android.content.Intent;

import com.lanvenex.utils.log.TVCommonLog;

/**
 * Stand-in for the ad service, which is not rebuilt here: no ad is ever requested or shown, so
 * banner requests find none and the reports have nothing to count; they are logged.
 */
public class ADProxy {
    private static final String TAG = "ADProxy";

    public static void checkSplashShown(Intent intent) {
        TVCommonLog.i(TAG, "checkSplashShown: no splash ad");
    }

    public static void requestDetailBannerAD(String requestId) {
        TVCommonLog.i(TAG, "requestDetailBannerAD " + requestId + ": no ad");
    }

    public static void doReportSplashShow(String contentId) {
        TVCommonLog.i(TAG, "doReportSplashShow " + contentId);
    }

    public static void doExposureReport(int type, String reportKey) {
        TVCommonLog.i(TAG, "doExposureReport " + type + " " + reportKey);
    }

    public static void reportADExposure(String url, boolean isClick) {
        TVCommonLog.i(TAG, "reportADExposure " + url + " " + isClick);
    }

    public static void doADClickPing(String reportKey, boolean isHomePage) {
        TVCommonLog.i(TAG, "doADClickPing " + reportKey + " home=" + isHomePage);
    }
}

package com.tencent.qqlivetv.plugincenter.proxy;

import com.lanvenex.utils.log.TVCommonLog;

/**
 * The app settings that plug-ins read: whether the app runs as a debug build (the app log's
 * debug flag) and the app's id on the platform, which the host sets.
 */
public class AppSettingProxy {
    private static final AppSettingProxy INSTANCE = new AppSettingProxy();

    private volatile String appId = "";

    public static AppSettingProxy getInstance() {
        return INSTANCE;
    }

    public boolean isDebug() {
        return TVCommonLog.isDebug();
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId == null ? "" : appId;
    }
}

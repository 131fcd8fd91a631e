// Stand-in (stubs/): the ad SDK's app settings; kept, though the stand-in SDK shows no ad.
package com.tencent.tads.main;

import com.tencent.tads.view.CommonAdServiceHandler;

public class AppAdConfig {
    private static final AppAdConfig INSTANCE = new AppAdConfig();
    private boolean enableLoginFreeAd = true;
    private boolean showAdLog;
    private CommonAdServiceHandler adServiceHandler = new CommonAdServiceHandler();

    public static AppAdConfig getInstance() {
        return INSTANCE;
    }

    public void setEnableLoginFreeAd(boolean enable) {
        enableLoginFreeAd = enable;
    }

    public boolean isEnableLoginFreeAd() {
        return enableLoginFreeAd;
    }

    public void setShowAdLog(boolean show) {
        showAdLog = show;
    }

    public void setAdServiceHandler(CommonAdServiceHandler handler) {
        adServiceHandler = handler;
    }

    public CommonAdServiceHandler getAdServiceHandler() {
        return adServiceHandler;
    }
}

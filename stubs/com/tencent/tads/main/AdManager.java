// Stand-in (stubs/): the ad SDK (an ad service, not rebuilt). It shows no ad: a request is answered
// at once with no ad, and the extension ads and QR settings handed in are only held.
package com.tencent.tads.main;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AdManager {
    private static final AdManager INSTANCE = new AdManager();
    private static final IAdUtil AD_UTIL = new IAdUtil() {
        @Override
        public void requestTad(Object request, Context context) {
            if (request instanceof ITadRequest && ((ITadRequest) request).getListener() != null) {
                ((ITadRequest) request).getListener().onTadReceived(null);
            }
        }

        @Override
        public void startTadManager() {
        }

        @Override
        public void stopADService() {
        }
    };

    private final List<View> extensionAds = new ArrayList<>();
    private Object currentGoOnQRConfig;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public static IAdUtil getAdUtil() {
        return AD_UTIL;
    }

    public void addExtensionAd(View view) {
        extensionAds.add(view);
    }

    public void removeExtensionAd(View view) {
        extensionAds.remove(view);
    }

    public void setCurrentGoOnQRConfig(Object config) {
        currentGoOnQRConfig = config;
    }

    public void removeCurrentGoOnQRConfig() {
        currentGoOnQRConfig = null;
    }
}

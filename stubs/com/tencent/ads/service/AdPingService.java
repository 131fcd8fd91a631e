// Stand-in (stubs/): the ad SDK's report pings (a reporting service, not rebuilt): nothing is sent.
package com.tencent.ads.service;

import android.util.Log;

public final class AdPingService {
    private AdPingService() {
    }

    public static void reportExposure(String urls) {
        Log.d("AdPingService", "exposure not sent: " + urls);
    }

    public static void ping(String url, String body) {
    }

    public static void reportError(String error) {
        Log.d("AdPingService", "error not sent: " + error);
    }
}

// Stand-in (stubs/): the ad SDK's settings (the server's are not fetched; these are the defaults).
package com.tencent.ads.service;

public class AdServiceConfig {
    private static final AdServiceConfig INSTANCE = new AdServiceConfig();

    public static AdServiceConfig getInstance() {
        return INSTANCE;
    }

    /** How long the scan line takes to cross the QR code, in ms. */
    public long getQRScanDuration() {
        return 2000L;
    }
}

// Stand-in (stubs/): the ad SDK's play policy. With no ads served, a QR-code ad is never shown.
package com.tencent.ads.service;

public class AdPlayController {
    private static final AdPlayController INSTANCE = new AdPlayController();

    public static AdPlayController getInstance() {
        return INSTANCE;
    }

    public boolean shouldCloseQRCode() {
        return true;
    }

    public boolean shouldSkipQRCode() {
        return true;
    }
}

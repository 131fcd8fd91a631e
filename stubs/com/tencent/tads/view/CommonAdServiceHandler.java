// Stand-in (stubs/): the services the app lends the ad SDK. The stand-in makes no QR codes.
package com.tencent.tads.view;

import android.graphics.Bitmap;

public class CommonAdServiceHandler {
    /** The QR code of url as a bitmap, or null when none can be made. */
    public Bitmap generateQRCode(int width, int height, int margin, String url) {
        return null;
    }
}

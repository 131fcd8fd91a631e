package com.tencent.qqlivetv.arch.glide;

/**
 * Settings of the app's image loading: whether JPEG images are decoded natively.
 */
public final class GlideModule {
    private static volatile boolean nativeBitmapOpen = false;

    private GlideModule() {
    }

    public static void setNativeBitmapOpen(boolean open) {
        nativeBitmapOpen = open;
    }

    public static boolean isNativeBitmapOpen() {
        return nativeBitmapOpen;
    }
}

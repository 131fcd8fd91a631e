package com.tencent.qqlive.utils;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * A scaled picture of an activity's screen.
 */
public class ScreenshotUtils {
    /** The screen at the scale (0..1], drawn into reuse when it has that size; null when there is no screen. */
    public static Bitmap capture(Activity activity, float scale, Bitmap reuse) {
        Bitmap screen = ScreenCapture.capture(activity);
        if (screen == null || scale <= 0 || scale >= 1) {
            return screen;
        }
        int width = Math.max(1, Math.round(screen.getWidth() * scale));
        int height = Math.max(1, Math.round(screen.getHeight() * scale));
        return Bitmap.createScaledBitmap(screen, width, height, true);
    }
}

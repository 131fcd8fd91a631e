package com.tencent.qqlive.utils;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * Blurs a page's background off the main thread and hands it back on the main thread; the
 * factor is the size (0..1] it is blurred at.
 */
public class BlurTask {
    private final BitmapBlur blur;

    public interface Callback {
        void onBlurred(Bitmap bitmap);
    }

    public BlurTask(Activity activity, Bitmap source, int radius, float factor) {
        blur = new BitmapBlur(activity, source, radius, factor);
    }

    public void start(Callback callback) {
        blur.start(callback::onBlurred);
    }

    public void execute(Callback callback) {
        start(callback);
    }
}

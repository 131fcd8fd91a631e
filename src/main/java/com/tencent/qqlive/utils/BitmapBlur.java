package com.tencent.qqlive.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.lanvenex.video.util.ThreadPoolUtils;

/**
 * Blurs a bitmap off the main thread (drawn small first, at the scale) and hands the result to
 * the listener on the main thread.
 */
public class BitmapBlur {
    private final Bitmap source;
    private final int radius;
    private final float scale;

    public interface OnBlurFinishedListener {
        void onBlurFinished(Bitmap bitmap);
    }

    public BitmapBlur(Context context, Bitmap source, int radius, float scale) {
        this.source = source;
        this.radius = radius;
        this.scale = scale;
    }

    public void start(OnBlurFinishedListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        ThreadPoolUtils.execTask(() -> {
            Bitmap result = BlurUtils.blur(source, radius, scale);
            main.post(() -> listener.onBlurFinished(result));
        });
    }
}

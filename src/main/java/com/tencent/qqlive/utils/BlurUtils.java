package com.tencent.qqlive.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

/**
 * Blurred backgrounds: a box blur of a bitmap, and the current screen under a dark mask.
 */
public class BlurUtils {
    /** A blurred copy of the bitmap, drawn at the scale (0..1] and blurred with the radius in pixels. */
    public static Bitmap blur(Bitmap source, int radius, float scale) {
        float s = scale <= 0 || scale > 1 ? 1f : scale;
        int width = Math.max(1, Math.round(source.getWidth() * s));
        int height = Math.max(1, Math.round(source.getHeight() * s));
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        int r = Math.max(1, radius);
        boxBlur(pixels, width, height, r, true);
        boxBlur(pixels, width, height, r, false);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    private static void boxBlur(int[] pixels, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < length; i++) {
                line[i] = pixels[horizontal ? l * width + i : i * width + l];
            }
            for (int i = 0; i < length; i++) {
                int a = 0, rr = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = line[k];
                    a += Color.alpha(c);
                    rr += Color.red(c);
                    g += Color.green(c);
                    b += Color.blue(c);
                    n++;
                }
                pixels[horizontal ? l * width + i : i * width + l] = Color.argb(a / n, rr / n, g / n, b / n);
            }
        }
    }

    /** The activity's screen under a black mask of the given alpha (0..1); null when it has no window content. */
    public static Bitmap createBackground(Activity activity, float maskAlpha, Bitmap reuse) {
        Bitmap screen = ScreenCapture.capture(activity);
        if (screen == null) {
            return null;
        }
        new Canvas(screen).drawColor(Color.argb(Math.round(255 * Math.max(0, Math.min(1, maskAlpha))), 0, 0, 0));
        return screen;
    }
}

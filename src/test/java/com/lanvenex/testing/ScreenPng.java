/*
 * Draws an activity's decor view into a bitmap of the view's own size and writes it to the given
 * path as a PNG at full quality.
 */
package com.lanvenex.testing;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

/** Saves a PNG of an activity's screen, for looking at (under @GraphicsMode(NATIVE)). */
public final class ScreenPng {
    private ScreenPng() {
    }

    public static void save(Activity activity, String file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Math.max keeps each side at least 1 pixel, because createBitmap rejects a zero width or
        // height, which a root that was never laid out would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

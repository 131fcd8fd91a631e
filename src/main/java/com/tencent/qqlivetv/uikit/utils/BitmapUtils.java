package com.tencent.qqlivetv.uikit.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Bitmap helpers of the ui kit.
 */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    /**
     * The drawable as a bitmap: a BitmapDrawable's own bitmap, else the drawable drawn at its
     * natural size (at its bounds' size when it has none). Null when it has no size at all.
     */
    public static Bitmap getBitmapFromDrawable(Drawable drawable, boolean antiAlias) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : drawable.getBounds().width();
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : drawable.getBounds().height();
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        android.graphics.Rect old = new android.graphics.Rect(drawable.getBounds());
        drawable.setBounds(0, 0, width, height);
        if (antiAlias) {
            canvas.setDrawFilter(new android.graphics.PaintFlagsDrawFilter(0,
                    android.graphics.Paint.ANTI_ALIAS_FLAG | android.graphics.Paint.FILTER_BITMAP_FLAG));
        }
        drawable.draw(canvas);
        drawable.setBounds(old);
        return bitmap;
    }
}

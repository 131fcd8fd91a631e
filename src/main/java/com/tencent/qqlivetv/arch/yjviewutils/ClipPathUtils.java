/*
 * Builds a new clockwise Path around the given Rect with equal x and y corner radii, converting
 * the Rect to a RectF for addRoundRect.
 */
package com.tencent.qqlivetv.arch.yjviewutils;

import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Clip paths of the views.
 */
public final class ClipPathUtils {
    private ClipPathUtils() {
    }

    public static Path createRoundRectPath(Rect rect, int radius) {
        Path path = new Path();
        path.addRoundRect(new RectF(rect), radius, radius, Path.Direction.CW);
        return path;
    }
}

package com.lanvenex.video.kit;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Rounded shapes: the corner radii for a round type, and a filled rounded rectangle.
 */
public class ShapeDrawableUtil {
    /** The eight radii (x and y of top-left, top-right, bottom-right, bottom-left) that Path and GradientDrawable take. */
    public static float[] getRadiusArray(RoundType type, float radius) {
        float topLeft = 0;
        float topRight = 0;
        float bottomRight = 0;
        float bottomLeft = 0;
        switch (type) {
            case ALL:
                topLeft = topRight = bottomRight = bottomLeft = radius;
                break;
            case TOP:
                topLeft = topRight = radius;
                break;
            case BOTTOM:
                bottomRight = bottomLeft = radius;
                break;
            case LEFT:
                topLeft = bottomLeft = radius;
                break;
            case BOTTOM_LEFT:
                bottomLeft = radius;
                break;
            default:
                break;
        }
        return new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
    }

    public static Drawable getRoundRectDrawable(RoundType type, float radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadii(getRadiusArray(type, radius));
        drawable.setColor(color);
        return drawable;
    }
}

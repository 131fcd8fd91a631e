package com.lanvenex.video.util;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.lanvenex.video.logic.ApplicationConfig;

/**
 * Colours and drawables of the app's resources.
 */
public class DrawableGetter {
    public static int getColor(int colorRes) {
        return ContextCompat.getColor(ApplicationConfig.getAppContext(), colorRes);
    }

    public static Drawable getDrawable(int drawableRes) {
        return ContextCompat.getDrawable(ApplicationConfig.getAppContext(), drawableRes);
    }

    /** A drawable of its own, whose state the caller may change without touching others. */
    public static Drawable getDrawableMutable(int drawableRes) {
        Drawable drawable = getDrawable(drawableRes);
        return drawable == null ? null : drawable.mutate();
    }
}

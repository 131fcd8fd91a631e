/*
 * Returns the theme's title colour, which ThemeColors resolves at each call.
 */
package com.tencent.qqlivetv.arch.yjviewutils;

/**
 * Colours of the views.
 */
public final class ViewColorUtils {
    private ViewColorUtils() {
    }

    public static int getDefaultTextColor() {
        return ThemeColors.getTitleColor();
    }
}

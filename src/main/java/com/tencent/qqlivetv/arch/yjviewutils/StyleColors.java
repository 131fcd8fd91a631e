package com.tencent.qqlivetv.arch.yjviewutils;

/**
 * Normal and highlight text colours of the styles.
 */
public final class StyleColors {
    private StyleColors() {
    }

    public static int getNormalColor() {
        return ThemeColors.getTitleColor();
    }

    public static int getHighlightColor() {
        return ThemeColors.getTitleHighlightColor();
    }
}

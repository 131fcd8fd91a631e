package com.tencent.qqlivetv.arch.yjviewutils;

/**
 * Text size and line spacing of the card titles, in design pixels.
 */
public final class TextSizeUtils {
    private static final int TEXT_SIZE = 28;
    private static final int LINE_SPACE = 8;

    private TextSizeUtils() {
    }

    public static int getTextSize() {
        return TEXT_SIZE;
    }

    public static int getLineSpace() {
        return LINE_SPACE;
    }

    public static int getScaledTextSize(float scale) {
        return Math.round(TEXT_SIZE * scale);
    }

    public static int getScaledLineSpace(float scale) {
        return Math.round(LINE_SPACE * scale);
    }
}

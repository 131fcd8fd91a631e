package com.tencent.qqlivetv.arch.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * Builds coloured texts.
 */
public final class SpanUtils {
    private SpanUtils() {
    }

    /**
     * The whole text in color; an empty text gives an empty text.
     */
    public static CharSequence buildColoredText(String text, int color, int defaultColor) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(color != 0 ? color : defaultColor), 0, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Parts between braces, as in "watch {3} more", show in color; the braces are dropped.
     */
    public static CharSequence getHighlightText(String text, int color) {
        return TextStyleUtils.applyHighlight(text, 0, color);
    }
}

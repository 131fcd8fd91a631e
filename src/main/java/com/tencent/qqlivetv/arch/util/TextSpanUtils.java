package com.tencent.qqlivetv.arch.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.LineHeightSpan;

/**
 * Builds sized and coloured texts.
 */
public final class TextSpanUtils {
    private TextSpanUtils() {
    }

    /**
     * The text at textSize pixels, its lines lineSpace pixels apart.
     */
    public static SpannableStringBuilder buildSpannable(String text, int textSize, final int lineSpace) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        if (builder.length() == 0) {
            return builder;
        }
        builder.setSpan(new AbsoluteSizeSpan(textSize), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan((LineHeightSpan) (t, start, end, spanstartv, v, fm) -> fm.descent += lineSpace,
                0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Braced parts of the text in highlightColor, the rest in color.
     */
    public static SpannableStringBuilder buildColorText(String text, int color, int highlightColor) {
        if (TextUtils.isEmpty(text)) {
            return new SpannableStringBuilder();
        }
        return new SpannableStringBuilder(TextStyleUtils.applyHighlight(text, color, highlightColor));
    }
}

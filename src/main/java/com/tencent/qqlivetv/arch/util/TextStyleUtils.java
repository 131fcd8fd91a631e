/*
 * Turns a string marked with brace pairs into styled text. applyHighlight walks from one brace
 * pair to the next and hands each plain or braced piece to append, which adds it to a single
 * builder and colours it.
 */
package com.tencent.qqlivetv.arch.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * Text styles.
 */
public final class TextStyleUtils {
    private TextStyleUtils() {
    }

    /**
     * Parts between braces, as in "watch {3} more", take the highlight colour and the rest the
     * normal colour (0 leaves it unstyled); the braces are dropped.
     */
    public static CharSequence applyHighlight(String text, int normalColor, int highlightColor) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int index = 0;
        while (index < text.length()) {
            int open = text.indexOf('{', index);
            // The closing brace is searched only after the opening one, so in "a } b {c}" the
            // first brace stays as text. An opening brace with no close leaves the rest, brace
            // included, in the normal colour.
            int close = open < 0 ? -1 : text.indexOf('}', open + 1);
            if (open < 0 || close < 0) {
                append(builder, text.substring(index), normalColor);
                break;
            }
            append(builder, text.substring(index, open), normalColor);
            append(builder, text.substring(open + 1, close), highlightColor);
            index = close + 1;
        }
        return builder;
    }

    private static void append(SpannableStringBuilder builder, String part, int color) {
        // Empty pieces, as between "{}" or before a leading brace, add no zero-length span.
        if (part.isEmpty()) {
            return;
        }
        int start = builder.length();
        builder.append(part);
        if (color != 0) {
            builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}

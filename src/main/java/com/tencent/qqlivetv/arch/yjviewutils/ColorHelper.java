/*
 * Resolves fixed colour resources into colour ints through DrawableGetter on each call.
 */
package com.tencent.qqlivetv.arch.yjviewutils;

import com.ktkid.video.R;
import com.lanvenex.video.util.DrawableGetter;

/**
 * Colours of the card texts, tags and scores.
 */
public final class ColorHelper {
    private ColorHelper() {
    }

    public static int getHighlightColor() {
        return DrawableGetter.getColor(R.color.arch_text_highlight);
    }

    public static int getScoreColor() {
        return DrawableGetter.getColor(R.color.arch_text_score);
    }

    public static int getTagColor() {
        return DrawableGetter.getColor(R.color.arch_tag);
    }

    public static int getDividerColor() {
        return DrawableGetter.getColor(R.color.arch_text_divider);
    }

    /**
     * Unlike the other methods, returns the resource id itself rather than a resolved colour, so
     * callers must resolve it.
     */
    public static int getTextColorRes() {
        return R.color.arch_text_title;
    }
}

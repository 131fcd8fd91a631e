/*
 * Resolves theme text colours from resources on each call. Several names share one resource: title
 * and primary text, and highlight and playing text. getNormalTextColor forwards to TextColors for
 * white with an alpha.
 */
package com.tencent.qqlivetv.arch.yjviewutils;

import com.ktkid.video.R;
import com.lanvenex.video.util.DrawableGetter;

/**
 * Text colours of the theme.
 */
public final class ThemeColors {
    private ThemeColors() {
    }

    public static int getTitleColor() {
        return DrawableGetter.getColor(R.color.arch_text_title);
    }

    public static int getTitleHighlightColor() {
        return DrawableGetter.getColor(R.color.arch_text_highlight);
    }

    public static int getPrimaryTextColor() {
        return DrawableGetter.getColor(R.color.arch_text_title);
    }

    public static int getSecondaryTextColor() {
        return DrawableGetter.getColor(R.color.arch_text_subtitle);
    }

    public static int getDividerTextColor() {
        return DrawableGetter.getColor(R.color.arch_text_divider);
    }

    public static int getFocusedTextColor() {
        return DrawableGetter.getColor(R.color.arch_text_focused);
    }

    public static int getPlayingTextColor() {
        return DrawableGetter.getColor(R.color.arch_text_highlight);
    }

    /**
     * An alpha outside 0..1 is clamped by TextColors, not rejected.
     */
    public static int getNormalTextColor(float alpha) {
        return TextColors.getNormalColor(alpha);
    }
}

/*
 * Gives list and menu text colours: one is computed as white with a clamped alpha, and the others
 * are resolved from colour resources through DrawableGetter.
 */
package com.tencent.qqlivetv.arch.yjviewutils;

import android.graphics.Color;

import com.ktkid.video.R;
import com.lanvenex.video.util.DrawableGetter;

/**
 * Text colours of the lists and menus.
 */
public final class TextColors {
    private TextColors() {
    }

    /**
     * White at the given opacity, from 0 to 1.
     */
    public static int getNormalColor(float alpha) {
        // Alpha is clamped to 0..1 before scaling: 0.5 gives round(127.5) = 128, 1.5 gives 255 and
        // -1 gives 0. NaN passes both clamps, and Math.round turns it into 0.
        int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255);
        return Color.argb(a, 255, 255, 255);
    }

    public static int getTitleColor() {
        return DrawableGetter.getColor(R.color.arch_text_title);
    }

    public static int getSubtitleColor() {
        return DrawableGetter.getColor(R.color.arch_text_subtitle);
    }

    public static int getSelectedColor() {
        return DrawableGetter.getColor(R.color.arch_text_highlight);
    }

    public static int getFocusedColor() {
        return DrawableGetter.getColor(R.color.arch_text_focused);
    }

    public static int getDividerColor() {
        return DrawableGetter.getColor(R.color.arch_text_divider);
    }
}

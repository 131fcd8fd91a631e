/*
 * Returns the title and subtitle colour resource ids unresolved, leaving callers to turn them into
 * colours.
 */
package com.tencent.qqlivetv.arch.yjviewutils;

import com.ktkid.video.R;

/**
 * Colour resources of the card texts.
 */
public final class ColorResUtils {
    private ColorResUtils() {
    }

    public static int getTitleColorRes() {
        return R.color.arch_text_title;
    }

    public static int getSubtitleColorRes() {
        return R.color.arch_text_subtitle;
    }
}

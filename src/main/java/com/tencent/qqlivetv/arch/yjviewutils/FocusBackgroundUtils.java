/*
 * Returns the normal focus shadow resource id with no UiType choice, unlike
 * BackgroundResUtils.getFocusBackgroundRes.
 */
package com.tencent.qqlivetv.arch.yjviewutils;

import com.ktkid.video.R;

/**
 * Focus background of the cards.
 */
public final class FocusBackgroundUtils {
    private FocusBackgroundUtils() {
    }

    public static int getFocusBackgroundRes() {
        return R.drawable.common_view_focus_shadow_normal;
    }
}

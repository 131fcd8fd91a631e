package com.tencent.qqlivetv.arch.util;

import android.view.Gravity;

/**
 * Foreground style helpers.
 */
public final class ForegroundStyleUtils {
    private ForegroundStyleUtils() {
    }

    /**
     * The gravity of a page's foreground image for the style the channel gives: 1 lays it at the
     * bottom of the screen, 2 fills the screen, any other style lays it at the top.
     */
    public static Integer toStyle(int style) {
        switch (style) {
            case 1:
                return Gravity.BOTTOM | Gravity.FILL_HORIZONTAL;
            case 2:
                return Gravity.FILL;
            default:
                return Gravity.TOP | Gravity.FILL_HORIZONTAL;
        }
    }
}

package com.lanvenex.video.kit;

import android.content.res.Resources;

import com.lanvenex.video.logic.ApplicationConfig;

/**
 * Converts between design pixels (the screens are drawn for a 1920 px wide screen) and the
 * screen's pixels.
 */
public class AutoDesignUtils {
    public static final int DESIGN_WIDTH = 1920;

    private static float scale() {
        Resources resources = ApplicationConfig.getApplication() != null
                ? ApplicationConfig.getResources() : Resources.getSystem();
        return resources.getDisplayMetrics().widthPixels / (float) DESIGN_WIDTH;
    }

    public static int designpx2px(float designPx) {
        return Math.round(designPx * scale());
    }

    public static int px2designpx(float px) {
        return Math.round(px / scale());
    }
}

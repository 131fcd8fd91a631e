package com.lanvenex.video.kit;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Converts between design pixels (the screens are drawn for a 1920 px wide screen) and the
 * screen's pixels. The scale is set at start (TaskAutosize), or taken from the system's screen
 * until then.
 */
public class AutoDesignUtils {
    public static final int DESIGN_WIDTH = 1920;

    private static volatile float sScale;

    public static void init(DisplayMetrics metrics) {
        sScale = metrics.widthPixels / (float) DESIGN_WIDTH;
    }

    private static float scale() {
        float scale = sScale;
        return scale > 0 ? scale : Resources.getSystem().getDisplayMetrics().widthPixels / (float) DESIGN_WIDTH;
    }

    public static int designpx2px(float designPx) {
        return Math.round(designPx * scale());
    }

    public static int px2designpx(float px) {
        return Math.round(px / scale());
    }
}

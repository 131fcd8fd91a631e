package com.tencent.qqlivetv.utils;

import android.view.View;

/**
 * View helpers of the player.
 */
public class ViewUtils {
    /** Lays the view out at its current size if it has not been laid out yet. */
    public static void ensureLaidOut(View view) {
        if (view != null && !view.isLaidOut() && view.getWidth() > 0 && view.getHeight() > 0) {
            view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        }
    }
}

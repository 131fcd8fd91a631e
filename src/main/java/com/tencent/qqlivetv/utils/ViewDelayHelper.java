package com.tencent.qqlivetv.utils;

import android.view.View;

/**
 * Keeps a view from taking clicks and focus for a while after it appears.
 */
public class ViewDelayHelper {
    public static void apply(View view, long delayMs) {
        if (view == null) {
            return;
        }
        final boolean focusable = view.isFocusable();
        view.setEnabled(false);
        view.setFocusable(false);
        view.postDelayed(() -> {
            view.setEnabled(true);
            view.setFocusable(focusable);
        }, delayMs);
    }
}

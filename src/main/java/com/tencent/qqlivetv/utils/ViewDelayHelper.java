/*
 * Disables a view and clears its focusability, then restores both after the delay, keeping the
 * original focusable flag per view in a weak map.
 */
package com.tencent.qqlivetv.utils;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps a view from taking clicks and focus for a while after it appears.
 */
public class ViewDelayHelper {
    private static final Map<View, Boolean> sOriginalFocusable = new WeakHashMap<>();

    public static void apply(View view, long delayMs) {
        if (view == null) {
            return;
        }
        // A repeated call before the delay ends finds the saved flag, not the false set by the
        // first call.
        final Boolean saved = sOriginalFocusable.get(view);
        final boolean focusable = saved != null ? saved : view.isFocusable();
        sOriginalFocusable.put(view, focusable);
        view.setEnabled(false);
        view.setFocusable(false);
        view.postDelayed(() -> {
            sOriginalFocusable.remove(view);
            view.setEnabled(true);
            view.setFocusable(focusable);
        }, delayMs);
    }
}

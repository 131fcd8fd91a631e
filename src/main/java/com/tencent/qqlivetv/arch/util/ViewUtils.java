/*
 * Sets one layout size or margin of a view by changing its existing layout params and setting them
 * back, which asks the view to lay out again.
 */
package com.tencent.qqlivetv.arch.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Layout parameter helpers.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static void setLayoutHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view with no layout params yet is left as it is.
        if (params != null) {
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    public static void setLayoutMarginBottom(View view, int margin) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Margins exist only on MarginLayoutParams, so with other params the view stays unchanged.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).bottomMargin = margin;
            view.setLayoutParams(params);
        }
    }

    public static void setLayoutMarginRight(View view, int margin) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).rightMargin = margin;
            view.setLayoutParams(params);
        }
    }
}

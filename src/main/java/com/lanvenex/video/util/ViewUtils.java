/*
 * Small helpers that change one layout parameter of a view and reapply the parameters, plus a
 * visibility name for logging and a check that a view is on screen.
 */
package com.lanvenex.video.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Layout parameter helpers.
 */
public class ViewUtils {
    public static String getVisibilityName(int visibility) {
        switch (visibility) {
            case View.VISIBLE:
                return "VISIBLE";
            case View.INVISIBLE:
                return "INVISIBLE";
            case View.GONE:
                return "GONE";
            default:
                // Unknown values come back as their number; for example 5 gives "5".
                return String.valueOf(visibility);
        }
    }

    /** Some part of the view is on the screen. */
    public static boolean isViewInsideScreen(View view) {
        // isShown requires the view and every ancestor to be visible and attached;
        // getGlobalVisibleRect is false when the view is wholly clipped away.
        return view != null && view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    public static void setLayoutWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view not yet added to a parent may have no parameters; it is then left unchanged.
        if (params != null) {
            params.width = width;
            // setLayoutParams is what requests a new layout; changing the field alone would not be
            // applied.
            view.setLayoutParams(params);
        }
    }

    public static void setLayoutHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    public static void setLayoutMarginBottom(View view, int margin) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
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

    public static void setLayoutGravity(View view, int gravity) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Gravity lives only on these two parameter types; any other parent's parameters are left
        // as they are.
        if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = gravity;
        } else if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).gravity = gravity;
        } else {
            return;
        }
        view.setLayoutParams(params);
    }
}

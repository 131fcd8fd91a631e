package com.lanvenex.video.helper;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * View geometry helpers.
 */
public class ViewHelper {
    /** Puts the anchor's bounds, in the root's coordinates, into out; false if the anchor is not in the root. */
    public static boolean getAnchorRect(View root, View anchor, Rect out) {
        if (!(root instanceof ViewGroup) || anchor == null || !anchor.isAttachedToWindow()) {
            return false;
        }
        anchor.getDrawingRect(out);
        try {
            ((ViewGroup) root).offsetDescendantRectToMyCoords(anchor, out);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}

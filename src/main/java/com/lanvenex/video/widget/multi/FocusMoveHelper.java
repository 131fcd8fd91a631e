package com.lanvenex.video.widget.multi;

import android.view.View;

/** Helpers of focus moves that a view does not handle itself. */
public class FocusMoveHelper {

    /** Told of a focus move the view could not make; true when the listener made it. */
    public interface OnUnhandledMoveListener {
        boolean onUnhandledMove(View view, int direction);
    }
}

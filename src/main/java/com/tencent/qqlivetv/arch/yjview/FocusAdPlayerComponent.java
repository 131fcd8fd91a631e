package com.tencent.qqlivetv.arch.yjview;

import android.view.View;

import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.hive.element.ImageElement;
import com.lanvenex.video.ui.view.component.TVBaseComponent;
import com.lanvenex.video.widget.multi.FocusMoveHelper;

/**
 * Component whose elements are supplied by its binder (registered in ComponentCpRegistry).
 */
public class FocusAdPlayerComponent extends TVBaseComponent {
    DrawableElement backgroundDrawable;
    DrawableElement focusedBackgroundDrawable;
    DrawableElement shadowDrawable;
    HiveNode titleNode;
    DrawableElement tagDrawable;
    HiveNode tagTextNode;
    ImageElement posterImage;

    /** The View.FOCUS_* directions whose moves are taken from the component. */
    private int interceptedMoves;
    private FocusMoveHelper.OnUnhandledMoveListener onUnhandledMoveListener;

    /** Takes (or gives back) the focus moves in the View.FOCUS_* direction from the component. */
    public void setMoveIntercepted(boolean intercepted, int direction) {
        if (intercepted) {
            interceptedMoves |= moveBit(direction);
        } else {
            interceptedMoves &= ~moveBit(direction);
        }
    }

    public boolean isMoveIntercepted(int direction) {
        int bit = moveBit(direction);
        return bit != 0 && (interceptedMoves & bit) == bit;
    }

    private static int moveBit(int direction) {
        switch (direction) {
            case View.FOCUS_LEFT: return 1;
            case View.FOCUS_UP: return 1 << 1;
            case View.FOCUS_RIGHT: return 1 << 2;
            case View.FOCUS_DOWN: return 1 << 3;
            case View.FOCUS_FORWARD: return 1 << 4;
            case View.FOCUS_BACKWARD: return 1 << 5;
            default: return 0;
        }
    }

    /** Told of each move that the component does not handle itself. */
    public void setOnUnhandledMoveListener(FocusMoveHelper.OnUnhandledMoveListener listener) {
        onUnhandledMoveListener = listener;
    }

    /**
     * A focus move from the component's view: an intercepted direction goes to the listener, which
     * tells whether it handled it.
     */
    public boolean dispatchUnhandledMove(View view, int direction) {
        return isMoveIntercepted(direction) && onUnhandledMoveListener != null
                && onUnhandledMoveListener.onUnhandledMove(view, direction);
    }
}

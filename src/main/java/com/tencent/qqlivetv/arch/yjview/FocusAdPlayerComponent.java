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
            interceptedMoves |= direction;
        } else {
            interceptedMoves &= ~direction;
        }
    }

    public boolean isMoveIntercepted(int direction) {
        return (interceptedMoves & direction) == direction;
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

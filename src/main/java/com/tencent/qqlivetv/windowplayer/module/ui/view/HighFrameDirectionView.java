/*
 * A player module view whose show and hide switch it between VISIBLE and GONE; it declares
 * OnDirectionListener with a dismiss call plus key-down and key-up hooks, where only key-down
 * returns a boolean.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

/**
 * The view of the player's HighFrameDirection module.
 */
public class HighFrameDirectionView extends CommonView<Object> {

    public HighFrameDirectionView(Context context) {
        super(context);
    }

    public HighFrameDirectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnDirectionListener {
        void onDismiss();
        boolean onKeyDown(KeyEvent keyEvent);
        void onKeyUp(KeyEvent keyEvent);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }
}

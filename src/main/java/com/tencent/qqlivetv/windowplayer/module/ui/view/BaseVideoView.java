package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.tencent.qqlivetv.windowplayer.event.EventDispatcher;

/**
 * The container the player's video view is put in. OK (center or enter) on it is a click, told to
 * its presenter: a short press is a single click, a held one a long click. Other keys are told to it
 * as they come.
 */
public class BaseVideoView extends CommonView<Object> {

    /**
     * What the video view tells its presenter of the keys it gets.
     */
    public interface ClickListener {
        boolean dispatchKeyEvent(KeyEvent event);

        void notifyKeyEvent(KeyEvent event);

        void onSingleClick(KeyEvent event);

        void onDoubleClick(KeyEvent event);

        void onLongClick(KeyEvent event);
    }

    private boolean longPressed = false;

    public BaseVideoView(Context context) {
        super(context);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Hook for when the player's video view was raised above the other children.
     */
    public void onVideoViewBroughtToFront() {
        requestLayout();
    }

    /**
     * Turns OK presses into clicks for the presenter; other keys are left to the caller.
     */
    public boolean handleKeyEvent(KeyEvent event) {
        if (!(presenter instanceof ClickListener) || event == null) {
            return false;
        }
        int keyCode = event.getKeyCode();
        if (keyCode != KeyEvent.KEYCODE_DPAD_CENTER && keyCode != KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        ClickListener listener = (ClickListener) presenter;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getRepeatCount() > 0 && !longPressed) {
                longPressed = true;
                listener.onLongClick(event);
            }
            return true;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (!longPressed) {
                listener.onSingleClick(event);
            }
            longPressed = false;
            return true;
        }
        return false;
    }

    /**
     * A key that neither the presenter nor a child takes is told to the presenter, which posts it
     * on the player's bus; back and the system's keys go on to the page.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return notifyPresenter(event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return notifyPresenter(event) || super.onKeyUp(keyCode, event);
    }

    private boolean notifyPresenter(KeyEvent event) {
        if (!(presenter instanceof ClickListener)) {
            return false;
        }
        ((ClickListener) presenter).notifyKeyEvent(event);
        int keyCode = event.getKeyCode();
        return !EventDispatcher.isBackKey(keyCode) && !EventDispatcher.isPassThroughKey(keyCode);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (presenter instanceof ClickListener && ((ClickListener) presenter).dispatchKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}

package com.tencent.qqlive.utils.keyevent;

import android.content.Context;
import android.view.KeyEvent;

import com.tencent.qqlivetv.framemgr.ActionValueMap;
import com.tencent.qqlivetv.framemgr.FrameManager;

import android.app.Activity;

/**
 * The settings pages' shortcut: the MENU key pressed three times within two seconds opens the
 * network speed test (action 82).
 */
public class KeyEventHelper {
    private static final int PRESSES = 3;
    private static final long WINDOW_MS = 2000;

    private final long[] times = new long[PRESSES];
    private int count;

    /** Records a MENU press. */
    public void onKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_DOWN) {
            times[count % PRESSES] = event.getEventTime();
            count++;
        }
    }

    /** Opens the shortcut's page when the presses make it; true when it did. */
    public boolean handleKeyEvent(Context context, KeyEvent event) {
        if (count < PRESSES || !(context instanceof Activity)) {
            return false;
        }
        long first = times[(count - PRESSES) % PRESSES];
        if (event.getEventTime() - first > WINDOW_MS) {
            return false;
        }
        count = 0;
        return FrameManager.getInstance().startAction((Activity) context, 82, new ActionValueMap());
    }

    public void dispatch(Context context, KeyEvent event) {
        handleKeyEvent(context, event);
    }
}

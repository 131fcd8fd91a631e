package com.tencent.qqlivetv.windowplayer.helper;

import android.view.KeyEvent;

/**
 * Lets the player's root view hand a key to someone before and after its children get it.
 */
public interface KeyEventCallback {
    /**
     * @return true to consume the key before the children see it
     */
    boolean interceptBeforeDispatch(KeyEvent event);

    /**
     * @return true to consume the key whatever the children did with it
     */
    boolean interceptAfterDispatch(KeyEvent event, boolean handled);
}

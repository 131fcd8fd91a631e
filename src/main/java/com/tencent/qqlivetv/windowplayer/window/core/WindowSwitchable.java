package com.tencent.qqlivetv.windowplayer.window.core;

import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;

/**
 * An anchor callback that also follows the player's window switches (full screen, small, float).
 */
public interface WindowSwitchable extends AnchorCallback {
    /** The player fragment switched its window; the part hears it in onWindowTypeChanged. */
    default void switchWindow(MediaPlayerConstants.WindowType windowType) {
        onWindowTypeChanged(windowType);
    }

    /** The part's handling of a window switch; nothing unless overridden. */
    default void onWindowTypeChanged(MediaPlayerConstants.WindowType windowType) {
    }
}

package com.tencent.qqlivetv.windowplayer.window.core;

import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;

/**
 * An anchor callback that also follows the player's window switches (full screen, small, float).
 */
public interface WindowSwitchable {
    void switchWindow(MediaPlayerConstants.WindowType windowType);
}

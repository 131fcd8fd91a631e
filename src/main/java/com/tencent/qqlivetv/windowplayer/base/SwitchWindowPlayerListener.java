package com.tencent.qqlivetv.windowplayer.base;

import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;

/**
 * Told when the window player switches its window and when a player fragment enters or exits.
 */
public interface SwitchWindowPlayerListener {
    void onSwitchPlayerWindow(MediaPlayerConstants.WindowType windowType);

    void onWindowPlayerEnter();

    void onWindowPlayerExit();
}

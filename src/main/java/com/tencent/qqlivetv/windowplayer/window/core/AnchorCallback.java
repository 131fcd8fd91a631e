package com.tencent.qqlivetv.windowplayer.window.core;

/**
 * Told when the player window shows at its anchor and when the anchor clips it away.
 */
public interface AnchorCallback {
    void onAnchorShown();

    void onAnchorClipped();
}

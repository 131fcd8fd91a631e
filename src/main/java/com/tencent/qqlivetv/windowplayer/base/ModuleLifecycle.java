package com.tencent.qqlivetv.windowplayer.base;

/**
 * A player module that is told when its player fragment exits.
 */
public interface ModuleLifecycle {
    void onExit();
}

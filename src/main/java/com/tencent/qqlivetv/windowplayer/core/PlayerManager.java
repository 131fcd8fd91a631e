package com.tencent.qqlivetv.windowplayer.core;

/**
 * Another name of the window player's lifecycle manager: {@code PlayerManager.getInstance()} is
 * {@link MediaPlayerLifecycleManager#getInstance()}.
 */
public final class PlayerManager extends MediaPlayerLifecycleManager {
    private PlayerManager() {
    }
}

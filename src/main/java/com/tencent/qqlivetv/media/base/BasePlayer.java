package com.tencent.qqlivetv.media.base;

/**
 * A player that plugins are installed on; a plugin is a listener of the player's calls and states.
 */
public interface BasePlayer {
    void addPlugin(MediaListener plugin);
}

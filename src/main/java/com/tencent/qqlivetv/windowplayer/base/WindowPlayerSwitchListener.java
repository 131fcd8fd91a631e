package com.tencent.qqlivetv.windowplayer.base;

/**
 * Another name of {@link SwitchWindowPlayerListener}.
 */
public interface WindowPlayerSwitchListener extends SwitchWindowPlayerListener {
}

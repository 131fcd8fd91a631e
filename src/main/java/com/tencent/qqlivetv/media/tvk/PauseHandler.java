/*
 * On entry, asks the player context to buffer and then to start the player.
 */
package com.tencent.qqlivetv.media.tvk;

/**
 * 暂停事件处理
 * 
 */
public class PauseHandler extends LayoutSafeHandler {
    @Override
    protected void onEnter(PlayerContext player, Object from, Object to, Object... args) {
        player.buffer();

        player.startPlayer();
    }
}

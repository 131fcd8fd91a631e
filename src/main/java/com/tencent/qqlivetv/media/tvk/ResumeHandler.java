/*
 * On entry, has the player recover and start; on exit, buffers and starts it again, on the main
 * thread outside layout.
 */
package com.tencent.qqlivetv.media.tvk;

/**
 * 暂停后恢复处理
 * 
 */
public class ResumeHandler extends LayoutSafeHandler {
    @Override
    protected void onEnter(PlayerContext player, Object from, Object to, Object... args) {
        player.recover();
        player.startPlayer();
    }

    @Override
    protected void onExit(PlayerContext player, Object to) {
        player.buffer();

        player.startPlayer();
    }
}

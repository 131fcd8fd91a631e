/*
 * Runs the parent's entry handling first, then marks the player's media data as ready.
 */
package com.tencent.qqlivetv.media.tvk;

import com.tencent.qqlivetv.media.data.base.MediaData;

/**
 * 设置视频状态就绪标识
 */
public class ReadyFlagHandler extends ResumeHandler2 {
    @Override
    protected void onEnter(PlayerContext player, Object from, Object to, Object... args) {
        super.onEnter(player, from, to, args);

        MediaData data = player.getData();
        data.setReady(true);
    }
}

package com.tencent.qqlivetv.windowplayer.data;

import com.tencent.qqlivetv.media.data.player.PlayerData;
import com.tencent.qqlivetv.media.model.PlaySpeed;
import com.tencent.qqlivetv.windowplayer.model.TvkWindowInfo;

/**
 * The play data of one window the player SDK plays: the window info it was opened with and what
 * the player learnt and was set to since (duration, position, definition, speed, scale, mute).
 * EMPTY stands for no window.
 */
public class MediaDataSource extends PlayerData {

    public static final MediaDataSource EMPTY = new MediaDataSource(null);

    private final TvkWindowInfo info;
    private String currentDefinition;
    private int scale = 0;
    private boolean muted = false;
    private com.lanvenex.video.data.jce.Video video;

    public MediaDataSource(TvkWindowInfo info) {
        this.info = info;
        this.currentDefinition = info == null ? "" : info.getDefinition();
    }

    public TvkWindowInfo getInfo() {
        return info;
    }

    /**
     * What this source plays: its video when one was set, its vid and its start position.
     */
    public PlayerInfo getPlayerInfo() {
        return new PlayerInfo(video, info == null ? "" : info.getVid(), info == null ? 0 : info.getStartPosMillis());
    }

    public void setVideo(com.lanvenex.video.data.jce.Video video) {
        this.video = video;
    }

    public void setPosition(long position) {
        setCurrentPosition(position);
    }

    public String getCurrentDefinition() {
        return currentDefinition;
    }

    public void setCurrentDefinition(String currentDefinition) {
        this.currentDefinition = currentDefinition;
    }

    public int getScale() {
        return scale;
    }

    public void setScaleMode(int scale) {
        this.scale = scale;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setOutputMute(boolean muted) {
        this.muted = muted;
    }
}

package com.tencent.qqlivetv.media.data.player;

import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlivetv.media.data.base.MediaData;

/**
 * The play data of a video that the player SDK plays: MediaData plus what the SDK's servers told
 * about it (TVKNetVideoInfo). A player's open and error calls carry it.
 */
public abstract class PlayerData<T> extends MediaData<T> {
    private TVKNetVideoInfo netVideoInfo;

    public TVKNetVideoInfo getNetVideoInfo() {
        return netVideoInfo;
    }

    public void setNetVideoInfo(TVKNetVideoInfo netVideoInfo) {
        this.netVideoInfo = netVideoInfo;
        if (netVideoInfo != null && netVideoInfo.getDuration() > 0 && getDuration() <= 0) {
            setDuration(netVideoInfo.getDuration() * 1000L);
        }
    }
}

package com.tencent.qqlivetv.windowplayer.fragment.presenter;

import com.tencent.qqlivetv.tvplayer.model.VideoInfo2;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;

/**
 * The presenter of the short video players: a play list presenter of the short video type.
 */
public class ShortVideoPlayerPresenter extends PlayListPlayerPresenter {

    @Override
    public PlayerType resolvePlayerType() {
        return PlayerType.short_video;
    }

    @Override
    void setPlayerVideoInfo(VideoInfo2 videoInfo) {
        mMediaPlayerVideoInfo = videoInfo;
    }
}

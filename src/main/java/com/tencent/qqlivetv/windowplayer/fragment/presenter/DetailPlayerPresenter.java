package com.tencent.qqlivetv.windowplayer.fragment.presenter;

import com.tencent.qqlivetv.tvplayer.model.VideoInfo2;

import java.util.Set;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;

/**
 * The presenter of the detail page's player: a play list presenter of the detail type; each
 * video the player opens ("openPlay") becomes the play list's position.
 */
public class DetailPlayerPresenter extends PlayListPlayerPresenter {

    @Override
    public PlayerType resolvePlayerType() {
        return PlayerType.detail;
    }

    @Override
    protected void onBatchRegisterEvents(Set<String> eventStringSet) {
        super.onBatchRegisterEvents(eventStringSet);
        eventStringSet.add("openPlay");
    }

    @Override
    void setPlayerVideoInfo(VideoInfo2 videoInfo) {
        mMediaPlayerVideoInfo = videoInfo;
    }
}

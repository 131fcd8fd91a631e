package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import com.tencent.qqlivetv.media.base.MediaPlayerBase;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.module.ui.view.BaseVideoView;

/**
 * The video view module of the app's player fragments: the view the player draws the video in.
 */
public class VideoViewPresenter extends BaseVideoViewPresenter<BaseVideoView, MediaPlayerBase, PlayerType> {

    public VideoViewPresenter(PlayerType playerType, PlayerManager2 playerManager) {
        super(playerType, playerManager);
    }

    public BaseVideoView getVideoView() {
        return mView;
    }
}

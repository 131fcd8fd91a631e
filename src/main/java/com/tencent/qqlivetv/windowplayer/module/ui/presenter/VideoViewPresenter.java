package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.tencent.qqlivetv.media.base.MediaPlayerBase;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.PlayerContext;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.module.ui.view.BaseVideoView;

/**
 * The video view module of the app's player fragments: the view the player draws the video in.
 * The entered player's own view is put into it.
 */
public class VideoViewPresenter extends BaseVideoViewPresenter<BaseVideoView, MediaPlayerBase, PlayerType> {

    public VideoViewPresenter(PlayerType playerType, PlayerManager2 playerManager) {
        super(playerType, playerManager);
    }

    public BaseVideoView getVideoView() {
        return mView;
    }

    @Override
    public void attachPlayerContext(PlayerContext playerContext) {
        super.attachPlayerContext(playerContext);
        attachPlayerView();
    }

    @Override
    public void bindModuleListener() {
        super.bindModuleListener();
        attachPlayerView();
    }

    /** Moves the player's view into this module's view, once both are there. */
    private void attachPlayerView() {
        View playerView = mPlayerMgr instanceof MediaPlayerManager ? ((MediaPlayerManager) mPlayerMgr).getVideoView() : null;
        if (mView == null || playerView == null || playerView.getParent() == mView) {
            return;
        }
        if (playerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) playerView.getParent()).removeView(playerView);
        }
        mView.addView(playerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}

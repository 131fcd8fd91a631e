// Stand-in (stubs/): the player SDK's factory, making the stand-in player, view and preloader.
package com.tencent.qqlive.tvkplayer.bridge;

import android.content.Context;

import com.tencent.qqlive.tvkplayer.api.ITVKCacheMgr;
import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.qqlive.tvkplayer.api.ITVKVideoViewBase;

public class TVKProxyFactory implements ITVKProxyFactory {
    @Override
    public ITVKMediaPlayer createMediaPlayer(Context context, ITVKVideoViewBase videoView) {
        return new TVKStandInMediaPlayer(context, videoView);
    }

    @Override
    public ITVKVideoViewBase createVideoView(Context context, boolean useTextureView, boolean secure) {
        return new TVKStandInVideoView(context);
    }

    @Override
    public ITVKCacheMgr createCacheMgr() {
        return new TVKStandInCacheMgr();
    }
}

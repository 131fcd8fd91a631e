// Stand-in (stubs/): the player SDK's factory of players, video views and preloaders.
package com.tencent.qqlive.tvkplayer.bridge;

import android.content.Context;

import com.tencent.qqlive.tvkplayer.api.ITVKCacheMgr;
import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.qqlive.tvkplayer.api.ITVKVideoViewBase;

public interface ITVKProxyFactory {
    ITVKMediaPlayer createMediaPlayer(Context context, ITVKVideoViewBase videoView);

    ITVKVideoViewBase createVideoView(Context context, boolean useTextureView, boolean secure);

    ITVKCacheMgr createCacheMgr();
}

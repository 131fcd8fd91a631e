/*
 * Gives its parent loading-mask presenter the media states that apply to floating ads. These are
 * the started and paused states of pre-, mid- and post-roll ads, the main video's playing and
 * paused states, and the error state.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import com.tencent.qqlivetv.media.base.MediaState;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;

import java.util.Arrays;
import java.util.List;

public class FloatAdMaskPresenter extends LoadingMaskPresenter {

    public FloatAdMaskPresenter(PlayerType playerType, PlayerManager2 playerManager) {
        super(playerType, playerManager);
    }

    @Override
    protected List<MediaState> getMaskStates() {
        // Arrays.asList returns a fixed-size list, so callers cannot add states to it, and a new
        // list is built on each call.
        return Arrays.asList(
                MediaState.PRE_AD_STARTED,
                MediaState.PRE_AD_PAUSED,
                MediaState.MID_AD_STARTED,
                MediaState.MID_AD_PAUSED,
                MediaState.POST_AD_STARTED,
                MediaState.POST_AD_PAUSED,
                // 视频正片
                MediaState.STARTED,
                MediaState.PAUSED,
                MediaState.USER_PAUSED,
                // 异常
                MediaState.ERROR
        );
    }
}

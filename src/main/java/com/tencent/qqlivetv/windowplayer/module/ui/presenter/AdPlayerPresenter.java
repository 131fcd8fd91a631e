package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;

/**
 * The ad view module of the app's player fragments.
 */
public class AdPlayerPresenter extends BaseAdPlayerPresenter<PlayerType> {

    public AdPlayerPresenter(PlayerType playerType, PlayerManager2 playerManager) {
        super(playerType, playerManager);
    }
}

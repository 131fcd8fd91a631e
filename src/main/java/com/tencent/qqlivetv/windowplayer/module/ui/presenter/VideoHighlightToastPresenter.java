package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import com.tencent.qqlivetv.windowplayer.base.BasePresenter2;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.module.ui.view.CommonView;

/**
 * A UI module of the window player; its view is made in code when it shows.
 */
public class VideoHighlightToastPresenter extends BasePresenter2<CommonView<VideoHighlightToastPresenter>> {

    public VideoHighlightToastPresenter(PlayerType playerType, PlayerManager2 playerManager) {
        super(playerType, playerManager);
    }

    @Override
    public void createView() {
        mView = new CommonView<>(getContext());
    }
}

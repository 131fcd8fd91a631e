package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import com.tencent.qqlivetv.model.danmaku.data.DanmakuItem;
import com.tencent.qqlivetv.windowplayer.base.BasePresenter2;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.module.ui.view.CommonView;

/**
 * A UI module of the window player; its view is made in code when it shows.
 */
public class DanmakuViewPresenter extends BasePresenter2<CommonView<DanmakuViewPresenter>> {

    public DanmakuViewPresenter(PlayerType playerType, PlayerManager2 playerManager) {
        super(playerType, playerManager);
    }

    /** The bullet comments this presenter shows, in the order they came. */
    private final java.util.List<DanmakuItem> mDanmakuList = new java.util.ArrayList<>();

    public java.util.List<DanmakuItem> getDanmakuList() {
        return mDanmakuList;
    }

    @Override
    public void createView() {
        mView = new CommonView<>(getContext());
    }
}

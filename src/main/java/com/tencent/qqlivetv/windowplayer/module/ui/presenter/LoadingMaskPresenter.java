/*
 * Builds a full-size black canvas view and answers the base class's state query with the states a
 * subclass lists. A subclass chooses only the states and does not build or style the view.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.qqlivetv.media.base.MediaState;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.module.ui.view.CanvasModuleView;

import java.util.List;

/**
 * A black mask over the video while the media player is in one of the mask states.
 */
public abstract class LoadingMaskPresenter extends MediaStatePresenter<CanvasModuleView> {

    public LoadingMaskPresenter(PlayerType playerType, PlayerManager2 playerManager) {
        super(playerType, playerManager);
    }

    @Override
    public void createView() {
        // Black fill plus MATCH_PARENT on both axes makes the view cover the whole frame it is put
        // in, which hides the video under it.
        mView = new CanvasModuleView<>(getContext());
        mView.setBackgroundColor(Color.BLACK);
        mView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected List<MediaState> queryStates() {
        return getMaskStates();
    }

    /**
     * The list is passed on unchanged by queryStates, so the same list object reaches the base
     * class.
     */
    protected abstract List<MediaState> getMaskStates();
}

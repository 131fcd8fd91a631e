/*
 * Shows playback progress in a small-window progress view. updateProgress creates the view on
 * demand and forwards the current and total time. hideProgress hides the view, and onExit zeroes
 * the progress before hiding it. handleEvent ignores every event and returns null.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import com.lanvenex.video.R;
import com.tencent.qqlivetv.windowplayer.base.BasePresenter2;
import com.tencent.qqlivetv.windowplayer.base.PlayerEventListener;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.module.ui.view.SmallWindowProgressLayout;

public class RotateSmallWindowProgressPresenter extends BasePresenter2<SmallWindowProgressLayout> {

    public RotateSmallWindowProgressPresenter(PlayerType type, PlayerManager2 manager) {
        super(type, manager);
    }

    @Override
    public void initView() {
        setViewId(R.id.progress_view);
    }

    @Override
    protected void onRelease() {

    }

    
    @Override
    public void onExit() {
        super.onExit();
        if(mView != null){
            // Progress is zeroed before hiding so the next show starts from empty.
            mView.setProgress(0);
            mView.hide();
        }
    }

    public void updateProgress(long currentTime, long totalTime) {
        // Called on every update; the null check below covers creation not producing a view.
        createView();
        if (mView != null) {
            mView.updateProgress(currentTime, totalTime);
        }
    }

    /**
     * 隐藏进度条
     */
    public void hideProgress() {
        if (mView != null) {
            mView.hide();
        }
    }

    @Override
    public PlayerEventListener.EventResult handleEvent(Event event) {

        return null;
    }
}

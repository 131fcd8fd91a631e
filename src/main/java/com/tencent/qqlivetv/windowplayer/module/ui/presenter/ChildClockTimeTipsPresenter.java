/*
 * Shows child-clock time tips when the "CHILD_CLOCK_TIME_TIPS" event arrives and hides them on
 * "openPlay". If the window leaves full screen while the tips are showing, they are hidden with
 * the flag false instead of the true the event handlers pass.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.R;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.module.ui.view.ChildClockTimeTipsView;

public class ChildClockTimeTipsPresenter extends BasePresenter<ChildClockTimeTipsView> {

    public ChildClockTimeTipsPresenter(PlayerType playerType, PlayerManager2 playerMgr) {
        super(playerType, playerMgr, TVCommonLog.isDebug());
    }

    @Override
    public void createView() {
        setViewStubId(R.id.mplayer_child_clock_time_tips_module_stub);
    }

    @Override
    protected void registerHandlers() {
        registerEvents(new String[]{"CHILD_CLOCK_TIME_TIPS"}).then(()->showTips());
        registerEvents(new String[]{"openPlay"}).then(()->hideTips());
    }

    private void hideTips() {
        if(mView != null) {
            mView.hide(true);
        }
    }

    private void showTips() {
        // ensureView runs first, so the first event creates the view before showing it.
        ensureView();
        if(mView != null) {
            mView.show(true);
        }
    }

    @Override
    public void onWindowTypeChanged(MediaPlayerConstants.WindowType windowType) {
        super.onWindowTypeChanged(windowType);
        // Acts only when the tips are showing and the window is no longer full screen.
        if(isViewShowing() && !mIsFull) {
            mView.hide(false);
        }
    }
}

/*
 * Shows a calibration guide popup over the player. Its events are registered only when calibration
 * is active at registration time. The show event displays the guide and pauses playback; the hide
 * or play events close it and resume playback. Leaving full screen fires the hide event. Back and
 * Escape close the guide on key-up. Pausing hides the guide and resets the calibration helper.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import android.view.KeyEvent;
import android.view.View;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.R;
import com.tencent.qqlivetv.android.calibrate.CalibrateHelper;
import com.tencent.qqlivetv.android.calibrate.CalibrateSupport;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.module.ui.view.CalibrateGuideView;

/**
 * 校正引导弹窗
 */
public class CalibrateGuidePresenter extends BasePresenter<CalibrateGuideView> implements CalibrateGuideView.Callback {
    public CalibrateGuidePresenter(PlayerType playerType, PlayerManager2 playerMgr) {
        super(playerType, playerMgr, TVCommonLog.isDebug());
    }

    @Override
    public void createView() {
        // The view is not built here; showGuide calls ensureView before using it.
        setViewStubId(R.id.mplayer_calibrate_guide_module_stub);
    }

    @Override
    public void dismissView() {
        super.dismissView();
        mView.setVisibility(View.GONE);
    }

    @Override
    protected void registerHandlers() {
        if (CalibrateSupport.isCalibrating()) {
            registerEvents(new String[]{"calibrate_guide_show"}).then(() -> showGuide());
            registerEvents(new String[]{"calibrate_guide_hide", "play"}).then(() -> hideGuide());
        }
    }

    @Override
    public void onWindowTypeChanged(MediaPlayerConstants.WindowType windowType) {
        TVCommonLog.i("CalibrateGuidePresenter", "### doSwitchWindows type:"+windowType);
        super.onWindowTypeChanged(windowType);
        // In any window that is not full screen, the hide event reaches hideGuide through the
        // handler registered above.
        if (!mIsFull) sendEvent("calibrate_guide_hide", new Object[0]);
    }

    private void showGuide() {
        // Skips a guide that is already visible, so playback is not paused again.
        if(isViewVisible()) return;
        ensureView();
        if (mView != null) {
            mView.show();
        }
        if (mPlayerMgr != null) {
            mPlayerMgr.pause();
        }
    }

    private boolean hideGuide() {
        if (mView == null) return false;
        // Returns false when nothing was hidden; dispatchKeyEvent relies on this to decide whether
        // the key was consumed.
        if(!isViewVisible()) return false;
        mView.hide();
        sendEvent("calibrate_guide_hide", new Object[0]);
        hideModule();
        if (mPlayerMgr != null) {
            mPlayerMgr.resume();
        }
        return true;
    }

    @Override
    public void onPause() {
        hideGuide();
        CalibrateHelper.reset();
    }

    @Override
    protected boolean requestFocusIfPossible() {
        // Takes focus only while the guide is visible in full screen, and keeps focus it already
        // has.
        return isViewVisible() && mIsFull && mView!=null && (mView.hasFocus() || mView.requestFocus());
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if(event.getKeyCode()==KeyEvent.KEYCODE_BACK || event.getKeyCode()==KeyEvent.KEYCODE_ESCAPE) {
            // The DOWN action is consumed without doing anything. The matching up event hides the
            // guide, and is consumed only if hideGuide actually hid it.
            return (event.getAction()==KeyEvent.ACTION_DOWN) || hideGuide();
        }
        return false;
    }

    @Override
    public void notifyKeyEvent(KeyEvent event) {

    }
}

/*
 * Holds a pending tip string and shows it once in full screen. setTips stores the text and pushes
 * it to any existing view, but does not show it. The tip appears on openPlay when already in full
 * screen, or on the next switch to full screen if it has not been shown. After that, mTips is
 * cleared and mHasShowTips is set. Leaving full screen, preview_open and exit hide the view.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import android.text.TextUtils;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.R;
import com.tencent.qqlivetv.windowplayer.base.BasePresenter2;
import com.tencent.qqlivetv.windowplayer.base.EventResult;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.PlayerContext;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.module.ui.view.SvipHighLevelTipsView;

import java.util.ArrayList;

public class SvipHighLevelTipsPresenter extends BasePresenter2<SvipHighLevelTipsView> {
    private static final String TAG = "SvipHighLevelTipsPresenter";

    public SvipHighLevelTipsPresenter(PlayerType type, PlayerManager2 playerManager) {
        super(type, playerManager);
    }

    /**
     * Pending tip text; null once it has been shown.
     */
    private String mTips;
    /**
     * Reset on every openPlay; once true, window switches will not show the tip again.
     */
    private boolean mHasShowTips;

    @Override
    public void createView() {
        setViewStubId(R.id.id_svip_high_level_tips_viewstub);
    }

    @Override
    public void attachPlayerContext(PlayerContext playerContext) {
        super.attachPlayerContext(playerContext);
        final ArrayList<String> eventList = new ArrayList<>();
        eventList.add("openPlay");
        eventList.add("completion");
        eventList.add("preview_open");
        getEventBus().register(eventList, this);
    }

    @Override
    public void bindModuleListener() {

    }

    @Override
    public void onExit() {
        super.onExit();
        if (mView != null) {
            mView.hideTips();
        }
    }

    @Override
    public EventResult.Result onEvent(Event event) {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "onEvent: " + event.getName());
        }
        if (TextUtils.equals(event.getName(), "openPlay")) {
            // Resetting per play lets a tip set later in this play show on the next switch to full
            // screen.
            mHasShowTips = false;
            if (!TextUtils.isEmpty(mTips) && mIsFull) {
                // Inflates the view on first use; the next check covers a failed inflation.
                if (mView == null) {
                    show();
                }
                if (mView != null) {
                    mView.setTipsText(mTips);
                    mView.showTips();
                }
                mTips = null;
                // Set even when the view could not be inflated, so the tip is consumed either way.
                mHasShowTips = true;
            }
        } else if (TextUtils.equals(event.getName(), "preview_open")) {
            if (mView != null) {
                mView.hideTips();
            }
        }
        return null;
    }

    @Override
    public void doSwitchWindows(MediaPlayerConstants.WindowType windowType) {
        super.doSwitchWindows(windowType);
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "doSwitchWindows windowType:" + windowType + ", mHasShowTips:" + mHasShowTips + ", mTips:" + mTips);
        }
        if (mIsFull) {
            // Example: setTips("x") while small, then a switch to full screen shows "x" and clears
            // it, so switching out and back does not show it again.
            if (!mHasShowTips && !TextUtils.isEmpty(mTips)) {
                if (mView == null) {
                    show();
                }
                if (mView != null) {
                    mView.setTipsText(mTips);
                    mView.showTips();
                }
                mHasShowTips = true;
                mTips = null;
            }
        } else {
            // Only hides the view; a tip set but not yet shown stays pending for the next switch
            // to full screen.
            if (mView != null) {
                mView.hideTips();
            }
        }
    }

    public void setTips(String tips) {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "setTips:" + tips);
        }
        mTips = tips;
        // Only refreshes the text of an existing view; showing waits for openPlay or a switch to
        // full screen.
        if (mView != null) {
            mView.setTipsText(mTips);
        }
    }

    @Override
    protected void releaseView() {
        // do nothing
    }
}

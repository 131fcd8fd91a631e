/*
 * Keeps a time-tips view in step with whatever else is covering the player. Named events on the
 * player event bus set or clear five flags: status bar, remmen, pause view, ad playing and a
 * pending open. Events that cover the screen hide a visible tip at once. Events that uncover it
 * pass the full flag set to updateTips so the view can decide whether to reappear. onEnter clears
 * the flags before subscribing, onExit clears them and the view's tips, and a window-type change
 * clears the tips outside full screen or re-evaluates them in full screen.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import android.text.TextUtils;

import com.lanvenex.video.R;
import com.tencent.qqlivetv.windowplayer.base.BasePresenter2;
import com.tencent.qqlivetv.windowplayer.base.EventHandler;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.PlayerContext;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.module.ui.view.TimeTipsView;

import java.util.ArrayList;

/**
 * Timetips模块presenter TimesupTips view（播放，关闭时的时间点）的show和hide
 */

public class TimeTipsPresenter extends BasePresenter2<TimeTipsView> {
    /**
     * Each flag marks an overlay that currently covers the player; they are always handed to
     * TimeTipsView.updateTips together, never one at a time.
     */
    private boolean statusbarOpen = false;
    private boolean remmenOpen = false;
    private boolean pauseViewOpen = false;
    private boolean adPlaying = false;
    /**
     * Set by openPlay and cleared only by play, so tips stay suppressed between asking for
     * playback and playback actually starting.
     */
    private boolean openPlayPending = false;

    public TimeTipsPresenter(PlayerType playerType, PlayerManager2 playerMgr) {
        super(playerType, playerMgr);
    }

    @Override
    public void initView() {
        setViewStubId(R.id.module_time_tips);
    }

    @Override
    public void onEnter(PlayerContext playerContext) {
        super.onEnter(playerContext);
        // Flags are cleared before listening starts, so overlay state left from a previous session
        // cannot suppress tips in this one.
        resetFlags();
        ArrayList<String> nameList = new ArrayList<>();
        nameList.add("openPlay");
        nameList.add("statusbarOpen");
        nameList.add("statusbarClose");
        nameList.add("showRemmen");
        nameList.add("hideRemmen");
        nameList.add("pauseViewOpen");
        nameList.add("pauseViewClose");
        nameList.add("adPlay");
        nameList.add("postroll_ad_prepared");
        nameList.add("play");
        nameList.add("interSwitchPlayerWindow");
        getEventBus().addEventListener(nameList, this);
    }

    private void resetFlags() {
        statusbarOpen = false;
        remmenOpen = false;
        pauseViewOpen = false;
        adPlaying = false;
        openPlayPending = false;
    }

    @Override
    protected void releaseView() {
        // nothing need to do
    }

    @Override
    public EventHandler.EventResult onEvent(Event event) {
        // Covering events only hide a tip that is already visible, while uncovering events call
        // updateTips whenever the view exists, even if hidden, leaving the show-or-stay-hidden
        // decision to the view.
        if (TextUtils.equals(event.getName(), "openPlay")) {
            openPlayPending = true;
            if (isViewVisible()) {
                mView.hideTips();
            }

        } else if (TextUtils.equals(event.getName(), "statusbarOpen")) {
            statusbarOpen = true;
            if (isViewVisible()) {
                mView.hideTips();
            }

        } else if (TextUtils.equals(event.getName(), "statusbarClose")) {
            statusbarOpen = false;
            if (mView != null) {
                mView.updateTips(mIsFull, statusbarOpen, remmenOpen, pauseViewOpen, adPlaying, openPlayPending);
            }

        } else if (TextUtils.equals(event.getName(), "showRemmen")) {
            remmenOpen = true;
            if (isViewVisible()) {
                mView.hideTips();
            }

        } else if (TextUtils.equals(event.getName(), "hideRemmen")) {
            remmenOpen = false;
            if (mView != null) {
                mView.updateTips(mIsFull, statusbarOpen, remmenOpen, pauseViewOpen, adPlaying, openPlayPending);
            }

        } else if (TextUtils.equals(event.getName(), "pauseViewOpen")) {
            pauseViewOpen = true;
            if (isViewVisible()) {
                mView.hideTips();
            }

        } else if (TextUtils.equals(event.getName(), "pauseViewClose")) {
            pauseViewOpen = false;
            if (mView != null) {
                mView.updateTips(mIsFull, statusbarOpen, remmenOpen, pauseViewOpen, adPlaying, openPlayPending);
            }

        } else if (TextUtils.equals(event.getName(), "adPlay")) {
            adPlaying = true;
            if (isViewVisible()) {
                mView.hideTips();
            }

        } else if (TextUtils.equals(event.getName(), "play")) {
            // Starting playback clears the ad, remmen and pending-open flags together, but the
            // status bar and pause view flags are left as they are, since those overlays close
            // through their own events.
            adPlaying = false;
            remmenOpen = false;
            openPlayPending = false;
            if (mView != null) {
                mView.updateTips(mIsFull, statusbarOpen, remmenOpen, pauseViewOpen, adPlaying, openPlayPending);
            }

        } else if (TextUtils.equals(event.getName(), "interSwitchPlayerWindow")) {
            // The second event parameter is cast to Boolean as the full-screen flag; only a switch
            // into full screen shows the view here, and the hiding for small windows happens in
            // onWindowTypeChanged.
            boolean isFullScreen = (Boolean) event.getParams().get(1);
            if (isFullScreen) {
                show();
            }
        }
        // Every event returns null, so no result is handed back to the bus.
        return null;
    }

    @Override
    public void onExit() {
        super.onExit();
        resetAndHide();
    }

    // 恢复标识位，并且隐藏Timetips
    private void resetAndHide() {
        // Unlike resetFlags, openPlayPending is left as is, so a pending open survives exit until
        // play or the next onEnter clears it.
        statusbarOpen = false;
        remmenOpen = false;
        pauseViewOpen = false;
        adPlaying = false;
        if (mView != null) {
            mView.clearTips();
        }
    }

    @Override
    public void onWindowTypeChanged(MediaPlayerConstants.WindowType windowType) {
        super.onWindowTypeChanged(windowType);
        if (mView != null) {
            // mIsFull is read after the base handler has run; outside full screen the tip is both
            // hidden and cleared, while in full screen the current flags decide.
            if (!mIsFull) {
                mView.hideTips();
                mView.clearTips();
            } else {
                mView.updateTips(mIsFull, statusbarOpen, remmenOpen, pauseViewOpen, adPlaying, openPlayPending);
            }
        }
    }

}

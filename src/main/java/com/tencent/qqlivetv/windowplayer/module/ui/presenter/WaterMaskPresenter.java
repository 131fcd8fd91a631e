/*
 * Drives the watermark view from player events. onEnter subscribes to six event names. handleEvent
 * stores the WaterMaskInfo carried at params index 1, shows the presenter, and passes the info and
 * the player manager to the view. The view reference is cached lazily from mView, and every view
 * call is guarded by isEnabled plus a non-null view. Ad or opening playback and leaving full
 * screen hide the view, and onExit also drops the stored info and detaches the player manager.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import android.text.TextUtils;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.R;
import com.tencent.qqlivetv.media.model.WaterMaskInfo;
import com.tencent.qqlivetv.windowplayer.base.BasePresenter2;
import com.tencent.qqlivetv.windowplayer.base.EventHandler;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.PlayerContext;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.module.ui.view.WaterMaskView;

import java.util.ArrayList;

/**
 * 水印
 */
public class WaterMaskPresenter extends BasePresenter2<WaterMaskView> {
    /**
     * Last info received on a waterMaskUpdate event, kept even when show is false so a later
     * window switch can reapply it; cleared in onExit.
     */
    private WaterMaskInfo waterMask;
    /**
     * The view once it is made.
     */
    private WaterMaskView waterMaskView;

    public WaterMaskPresenter(PlayerType playerType, PlayerManager2 playerManager) {
        super(playerType, playerManager);
    }

    @Override
    public void initLayout() {
        createView(R.id.water_mask);
    }

    @Override
    public void onEnter(PlayerContext context) {
        super.onEnter(context);
        ArrayList<String> events = new ArrayList<>();
        events.add("waterMaskUpdate");
        events.add("liveWaterMaskUpdate");
        events.add("interSwitchPlayerWindow");
        events.add("adPlay");
        events.add("openPlay");
        events.add("completion");
        getEventDispatcher().addEventListener(events, this);
    }

    @Override
    public EventHandler.EventResult handleEvent(Event event) {
        // Every event is ignored while the presenter is disabled; handlers return null, so no
        // result goes back to the dispatcher.
        if (!isEnabled) {
            return null;
        }
        if (TextUtils.equals(event.getName(), "waterMaskUpdate")) {
            //投屏时隐藏水印控件
            if (playerManager != null && playerManager.getPlayerVideoInfo() != null
                    && playerManager.getPlayerVideoInfo().isProjection()) {
                TVCommonLog.i("WaterMaskPresenter", "this projection hide watermask");
                return null;
            }
            waterMask = (WaterMaskInfo) event.getParams().get(1);
            // The presenter is shown when the info asks for it, or when it does not but the
            // current video info says a watermark is needed; otherwise the view is only updated if
            // a view reference already exists.
            if (waterMask != null && waterMask.show) {
                updateWaterMask();
            } else if (waterMask != null && playerManager != null && playerManager.getPlayerVideoInfo() != null
                    && playerManager.getPlayerVideoInfo().isWaterMaskNeeded()) {
                updateWaterMask();
            }
            // canShowWaterMask also caches mView if no view has been cached yet, so this works
            // even when updateWaterMask was skipped.
            if (canShowWaterMask()) {
                waterMaskView.setPlayerManager(playerManager);
                if (waterMask != null) {
                    waterMaskView.setWaterMask(waterMask);
                }
            }
            return null;
        }
        if (TextUtils.equals(event.getName(), "liveWaterMaskUpdate")) {
            // Live updates always show the presenter, but the view is only refreshed when an
            // earlier waterMaskUpdate left info stored.
            updateWaterMask();
            if (canShowWaterMask()) {
                waterMaskView.setPlayerManager(playerManager);
                if (waterMask != null) {
                    waterMaskView.refreshLiveWaterMask();
                }
            }
            return null;
        }
        if (TextUtils.equals(event.getName(), "interSwitchPlayerWindow")) {
            TVCommonLog.i("WaterMaskPresenter", "INTER_SWITCH_PLAYER_WINDOW " + event.getParams().get(1));
            if (waterMask != null && canShowWaterMask()) {
                waterMaskView.setPlayerManager(playerManager);
                waterMaskView.setWaterMask(waterMask);
            }
            return null;
        }
        if (TextUtils.equals(event.getName(), "adPlay")
                || TextUtils.equals(event.getName(), "openPlay")) {
            if (canShowWaterMask()) {
                waterMaskView.setPlayerManager(playerManager);
                // The watermark stays hidden during ads and opening playback until a later update
                // event shows it again.
                waterMaskView.setVisible(false);
            }
            return null;
        }
        if (TextUtils.equals(event.getName(), "completion")) {
            canShowWaterMask();
            return null;
        }
        return null;
    }

    @Override
    public void onExit() {
        super.onExit();
        // The info is cleared before the view is detached, so a later window switch has nothing to
        // reapply.
        waterMask = null;
        if (canShowWaterMask()) {
            waterMaskView.setPlayerManager(null);
            clearWaterMask();
        }
    }

    @Override
    public void onWindowTypeChanged(MediaPlayerConstants.WindowType windowType) {
        super.onWindowTypeChanged(windowType);
        // Leaving full screen hides the watermark; entering full screen does not show it again
        // here.
        if (canShowWaterMask() && !isFullScreen) {
            waterMaskView.setVisible(false);
        }
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Caches mView on first use, then reports whether view calls are allowed: the presenter must
     * be enabled and a view must exist.
     */
    private boolean canShowWaterMask() {
        if (waterMaskView == null) {
            waterMaskView = mView;
        }
        return isEnabled && waterMaskView != null;
    }

    /**
     * mView is read again after show(), so the cached reference follows whatever view the base
     * presenter holds at that moment.
     */
    private void updateWaterMask() {
        show();
        waterMaskView = mView;
    }

    private void clearWaterMask() {
        if (waterMaskView != null) {
            waterMaskView.setVisible(false);
        }
    }
}

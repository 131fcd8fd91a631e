/*
 * Shows short-video guides over the full-screen player and hides them after 5 s. On "played", or a
 * window switch whose parameter 1 is true, the short-video guide is tried first. The very first
 * time ever it shows the first-time variant, recorded in preferences. The double-click guide is
 * tried only when the short-video guide did not show on that call and at least three "openPlay"
 * events have been seen. It also needs likes to be enabled and a stored last-shown time on a
 * different day. Each guide shows at most once per attach; menus, status bar, "openPlay",
 * completion and leaving full screen hide the guide.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import android.os.Handler;
import android.text.TextUtils;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.QQLiveApplication;
import com.lanvenex.video.R;
import com.tencent.qqlive.utils.TimeUtil;
import com.tencent.qqlivetv.child.ChildModeHelper;
import com.tencent.qqlivetv.tvplayer.PlayerUtils;
import com.tencent.qqlivetv.utils.PreferenceUtils;
import com.tencent.qqlivetv.windowplayer.base.BasePresenter2;
import com.tencent.qqlivetv.windowplayer.base.EventListener;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.PlayerContext;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.module.ui.view.ShortVideoGuideView;

import java.util.ArrayList;

public class ShortVideoGuideViewPresenter extends BasePresenter2<ShortVideoGuideView> {
    private Handler mainHandler;
    private boolean guideShown = false;
    private boolean doubleClickShown = false;
    /**
     * Counts "openPlay" events; the double-click guide needs 3 or more.
     */
    private int openPlayCount = 0;
    /**
     * The timed hide also sends the close message, while hideGuide only hides the view.
     */
    private Runnable hideGuideRunnable = new Runnable() {
        @Override // java.lang.Runnable
        public void run() {
            if (ShortVideoGuideViewPresenter.this.isShowing()) {
                ShortVideoGuideViewPresenter.this.view.hide();
                PlayerUtils.sendMessage(ShortVideoGuideViewPresenter.this.playerContext, "SHORT_VIDEO_GUID_CLOSE", new Object[0]);
            }
        }
    };

    public ShortVideoGuideViewPresenter(PlayerType playerType, PlayerManager2 playerManager) {
        super(playerType, playerManager);
    }

    @Override
    public void initLayout() {
        setLayoutId(R.layout.player_short_video_guide_view);
    }

    /**
     * Registers for the listed events and resets both shown flags, so each guide may show once
     * again per attach. openPlayCount is not reset here.
     */
    @Override
    public void attachPlayer(PlayerContext playerContext) {
        super.attachPlayer(playerContext);
        ArrayList<String> eventNames = new ArrayList<>();
        eventNames.add("openPlay");
        eventNames.add("played");
        eventNames.add("menuViewOpen");
        eventNames.add("menuViewClose");
        eventNames.add("first_menu_open");
        eventNames.add("statusbarOpen");
        eventNames.add("interSwitchPlayerWindow");
        eventNames.add("completion");
        getEventListener().registerEventList(eventNames, this);
        this.guideShown = false;
        this.doubleClickShown = false;
    }

    @Override
    public EventListener.EventResult onEvent(Event event) {
        // The first chain handles show and hide triggers, and the second separately handles window
        // switches and completion. An event can match one test in each chain, and the result is
        // always null.
        if (TextUtils.equals("played", event.getName())) {
            showGuideIfReady();
        } else if (TextUtils.equals("openPlay", event.getName())) {
            // When the count reaches Integer.MAX_VALUE it drops back to 3, which avoids overflow
            // and keeps it at the double-click threshold.
            this.openPlayCount++;
            if (this.openPlayCount >= Integer.MAX_VALUE) {
                this.openPlayCount = 3;
            }
            hideGuide();
        } else if (TextUtils.equals("first_menu_open", event.getName()) || TextUtils.equals("menuViewOpen", event.getName()) || TextUtils.equals("statusbarOpen", event.getName())) {
            hideGuide();
        }
        if (TextUtils.equals("interSwitchPlayerWindow", event.getName())) {
            if (((Boolean) event.getParams().get(1)).booleanValue()) {
                showGuideIfReady();
            }
        } else if (TextUtils.equals("completion", event.getName())) {
            hideGuide();
        }
        return null;
    }

    @Override
    protected boolean canRequestFocus() {
        // Focus is requested only when the guide is showing in full screen and the view already
        // has focus or accepts it.
        return isShowing() && this.isFullScreen && this.view != null && (this.view.hasFocus() || this.view.requestFocus());
    }

    @Override
    public void onWindowTypeChanged(MediaPlayerConstants.WindowType windowType) {
        super.onWindowTypeChanged(windowType);
        if (!this.isFullScreen) {
            hideGuide();
        }
    }

    private void showGuideIfReady() {
        if (!showShortVideoGuide() && this.openPlayCount >= 3) {
            showDoubleClickGuide();
        }
    }

    /**
     * Cancels the pending timed hide before hiding so it cannot fire later against a newer guide.
     */
    private void hideGuide() {
        getHandler().removeCallbacks(this.hideGuideRunnable);
        if (isShowing()) {
            this.view.hide();
        }
    }

    private void showDoubleClickGuide() {
        if (!ChildModeHelper.isLikeEnabled()) {
            TVCommonLog.d("ShortVideoGuideViewPresenter", "showDoubleClickGuideView: like is disable!");
            return;
        }
        if (canShowGuide(true)) {
            // The time of the last double-click guide is stored in preferences; the guide shows
            // only when that time falls on a different day from now.
            long lastTime = PreferenceUtils.getLong(QQLiveApplication.getAppContext(), "is_show_double_click_guide", 0L);
            if (!TimeUtil.isDifferentDay(System.currentTimeMillis(), lastTime)) {
                return;
            }
            inflateView();
            this.view.showDoubleClick();
            PreferenceUtils.putLong(QQLiveApplication.getAppContext(), "is_show_double_click_guide", System.currentTimeMillis());
            this.doubleClickShown = true;
            getHandler().postDelayed(this.hideGuideRunnable, 5000L);
        }
    }

    private boolean showShortVideoGuide() {
        if (!canShowGuide(false)) {
            return false;
        }
        inflateView();
        boolean shown = PreferenceUtils.getBoolean(QQLiveApplication.getAppContext(), "is_show_short_video_guide", false);
        if (!shown) {
            this.view.showFirstTime();
            PreferenceUtils.putBoolean(QQLiveApplication.getAppContext(), "is_show_short_video_guide", true);
        } else {
            this.view.showGuide();
        }
        PlayerUtils.sendMessage(this.playerContext, "SHORT_VIDEO_GUID_OPEN", new Object[0]);
        this.guideShown = true;
        getHandler().postDelayed(this.hideGuideRunnable, 5000L);
        return true;
    }

    /**
     * Each guide type checks its own per-attach flag. Both require full screen, no guide already
     * showing, no ad loading, a loaded video and no loading, first-menu or full-screen-switch
     * presenter showing.
     */
    private boolean canShowGuide(boolean isDoubleClick) {
        if (isDoubleClick) {
            if (this.doubleClickShown) {
                return false;
            }
        } else if (this.guideShown) {
            return false;
        }
        if (!this.isFullScreen || isShowing()) {
            return false;
        }
        if (this.playerManager != null && (this.playerManager.isAdLoading() || !this.playerManager.isVideoLoaded())) {
            return false;
        }
        if (isPresenterShowing(LoadingViewPresenter.class)) {
            return false;
        }
        if (isPresenterShowing(FirstMenuViewPresenter.class)) {
            return false;
        }
        return !isPresenterShowing(FullScreenSwitchViewPresenter.class);
    }

    /**
     * Created lazily on the application's main looper, so the timed hide runs on the UI thread.
     */
    private Handler getHandler() {
        if (this.mainHandler == null) {
            this.mainHandler = new Handler(QQLiveApplication.getAppContext().getMainLooper());
        }
        return this.mainHandler;
    }
}

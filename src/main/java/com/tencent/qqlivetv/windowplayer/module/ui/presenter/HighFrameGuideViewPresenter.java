/*
 * Shows a high-frame-rate guide for five seconds after playback starts, but only for play types 2
 * and 4 and only when canShowGuide allows it. Menu, status bar, ad, first-usage and direction-tip
 * events hide the guide and set flags; the matching close events clear those flags and, if a show
 * was requested earlier, try it again. Play open, stop, completion and error reset all flags. A
 * main-thread Handler, built on first use, runs the delayed hide, and PlayerDefinitions records
 * each display and decides whether the guide is still needed.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import android.os.Handler;
import android.text.TextUtils;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.QQLiveApplication;
import com.lanvenex.video.R;
import com.tencent.qqlivetv.tvplayer.PlayerDefinitions;
import com.tencent.qqlivetv.tvplayer.PlayerUtils;
import com.tencent.qqlivetv.utils.DateUtils;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.base.BasePresenter2;
import com.tencent.qqlivetv.windowplayer.base.PlayerEventHandler;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.PlayerContext;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.module.ui.view.HighFrameGuideView;

import java.util.ArrayList;

public class HighFrameGuideViewPresenter extends BasePresenter2<HighFrameGuideView> {

    private static final String TAG = "HighFrameGuideViewPresenter";

    /**
     * Created on first use by getHandler on the main looper; every delayed-hide post and removal
     * goes through it.
     */
    private Handler handler;
    /**
     * Set by menuViewOpen and cleared by menuViewClose or a reset; while it is true, canShowGuide
     * refuses and close events skip the retry.
     */
    private boolean menuViewOpened = false;
    /**
     * Tracks whether the first-usage prompt or the high-frame direction view is open, set and
     * cleared by their open and close events.
     */
    private boolean firstUsageTipsOpened = false;
    /**
     * Set on every showGuide attempt, even a refused one, so a later close event can try again;
     * only resetGuide clears it.
     */
    private boolean resumeRequested = false;
    /**
     * Checks isViewCreated before hiding because it runs five seconds after being posted.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            if (isViewCreated()) {
                view.hide();
            }
        }
    };

    public HighFrameGuideViewPresenter(PlayerType playerType, PlayerManager2 playerManager) {
        super(playerType, playerManager);
    }

    @Override
    public void initLayout() {
        setLayoutId(R.id.ptv_high_frame_guide_tips);
    }

    @Override
    public void attachPlayer(PlayerContext context) {
        super.attachPlayer(context);
        ArrayList<String> events = new ArrayList<>();
        events.add("completion");
        events.add("error");
        events.add("stop");
        events.add("played");
        events.add("openPlay");
        events.add("mid_ad_end");
        events.add("mid_ad_start");
        events.add("postroll_ad_preparing");
        events.add("postroll_ad_prepared");
        events.add("showRemmen");
        events.add("statusbarClose");
        events.add("statusbarOpen");
        //菜单页面
        events.add("menuViewOpen");
        events.add("menuViewClose");
        events.add("FIRST_USAGE_PROMPT_TIPS_OPEN");
        events.add("FIRST_USAGE_PROMPT_TIPS_CLOSE");
        events.add("high_frame_direction_show");
        events.add("high_frame_direction_hide");
        getEventBus().addBatchEventListener(events, this);
    }

    @Override
    public PlayerEventHandler.EventResult onEvent2(Event event) {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.i(TAG, "onEvent=" + event.getName());
        }
        // A null player passes null video info to getPlayType; events during other play types are
        // ignored entirely, so no flag changes.
        int type = PlayerUtils.getPlayType(mediaPlayer == null ? null : mediaPlayer.getVideoInfo());
        if (type == 2 || type == 4) {
            if (TextUtils.equals(event.getName(), "played")) {
                //播放的时候才尝试展示引导
                showGuide();
            } else if (DateUtils.equalsAny(event.getName(), "statusbarClose",
                    "mid_ad_end", "high_frame_direction_hide", "menuViewClose",
                    "FIRST_USAGE_PROMPT_TIPS_CLOSE")) {
                onHideEvent(event);
            } else if (DateUtils.equalsAny(event.getName(), "mid_ad_start",
                    "postroll_ad_preparing", "postroll_ad_prepared", "menuViewOpen",
                    "statusbarOpen", "FIRST_USAGE_PROMPT_TIPS_OPEN", "high_frame_direction_show",
                    "showRemmen")) {
                onShowEvent(event);
            } else if (DateUtils.equalsAny(event.getName(), "error", "openPlay", "completion", "stop")) {
                resetGuide();
            }
        }
        return null;
    }

    @Override
    protected boolean requestViewFocus() {
        return (isViewCreated()
                && attached
                && view != null
                && (view.hasFocus() || view.requestFocus()));
    }

    @Override
    public void doSwitchWindows(MediaPlayerConstants.WindowType windowType) {
        super.doSwitchWindows(windowType);
        // The pending hide is cancelled and the guide hidden only when the switch leaves the
        // presenter detached.
        if (!attached) {
            removeHideCallback();
        }
    }

    /**
     * Besides cancelling the pending delayed hide, this hides a created view at once, which is how
     * show events and window switches take the guide down.
     */
    private void removeHideCallback() {
        getHandler().removeCallbacks(hideRunnable);
        if (isViewCreated() && view != null) {
            view.hide();
        }
    }

    private void onShowEvent(Event event) {
        if (TextUtils.equals(event.getName(), "menuViewOpen")) {
            menuViewOpened = true;
        }
        if (TextUtils.equals(event.getName(), "FIRST_USAGE_PROMPT_TIPS_OPEN")
                || TextUtils.equals(event.getName(), "high_frame_direction_show")) {
            firstUsageTipsOpened = true;
        }
        removeHideCallback();
    }

    private void onHideEvent(Event event) {
        if (TextUtils.equals(event.getName(), "menuViewClose")) {
            menuViewOpened = false;
        }
        if (TextUtils.equals(event.getName(), "FIRST_USAGE_PROMPT_TIPS_CLOSE")
                || TextUtils.equals(event.getName(), "high_frame_direction_hide")) {
            firstUsageTipsOpened = false;
        }
        //在触发resumeGuide调用的时候，如果当时有menuView的显示，则不会resumeGuide
        //等menuView关闭的时候，才会触发
        if (resumeRequested && !menuViewOpened) {
            if (TVCommonLog.isDebug()) {
                TVCommonLog.d(TAG, "resume guide from event: " + event.getName());
            }
            showGuide();
        }
    }

    /**
     * resumeRequested is set before the checks, so a refused attempt is tried again on the next
     * close event. On success the guide is recorded as shown and a hide is posted 5000 ms later.
     */
    private boolean showGuide() {
        resumeRequested = true;
        if (!canShowGuide()) {
            return false;
        }
        createView();
        if (view != null) {
            view.show();
        }
        TVCommonLog.i(TAG, "showHighFrameGuideView");
        PlayerDefinitions.recordGuideShown();
        getHandler().postDelayed(hideRunnable, 5 * 1000);
        return true;
    }

    /**
     * Local flags are checked before the player and the other modules, and needShowGuide is
     * checked last, so it decides only when nothing else blocks the guide.
     */
    private boolean canShowGuide() {
        if (!attached) {
            return false;
        }
        if (firstUsageTipsOpened) {
            return false;
        }
        //菜单页面打开的话不显示
        if (menuViewOpened) {
            return false;
        }
        //播放器必须正在播放
        if (!mediaPlayer.isPlaying()) {
            TVCommonLog.i(TAG, "try to resume guide but is not playing");
            return false;
        }
        //判断其他view是否打开
        if (isModuleShowing(MenuViewPresenter.class)
                || isModuleShowing(SeamlessSwitchPresenter.class)
                || isModuleShowing(HighFrameDirectionPresenter.class)
                || isModuleShowing(StatusRollPresenter.class)
        ) {
            TVCommonLog.i(TAG, "try to resume guide but other view is showing");
            return false;
        }
        if (!PlayerDefinitions.needShowGuide(mediaPlayer)) {
            TVCommonLog.i(TAG, "try to resume guide but no need show guide");
            return false;
        }
        return true;
    }

    /**
     * Clears retry and overlay state so a new play starts with no pending guide.
     */
    private void resetGuide() {
        resumeRequested = false;
        menuViewOpened = false;
        firstUsageTipsOpened = false;
        if (view != null) {
            view.hide();
        }
    }

    @Override
    public void onExit() {
        super.onExit();
        resetGuide();
    }

    /**
     * Built on the app's main looper, so delayed hides run on the UI thread whichever thread calls
     * this first.
     */
    private Handler getHandler() {
        if (handler == null) {
            handler = new Handler(QQLiveApplication.getAppContext().getMainLooper());
        }
        return handler;
    }

}

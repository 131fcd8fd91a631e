/*
 * Shows a first-use prompt over the full-screen player, currently only for the calibration type
 * (1), and keeps it out of the way of other overlays. In onEvent, "open/show" events add their
 * names to pendingEvents and hide the prompt softly, and the matching "close/hide" events remove
 * them. "prepared" or a window switch schedules a delayed show through a per-type trigger.
 * currentPromptType is the shared state: 0 means no prompt, a soft hide keeps the type so a
 * trigger can resume it once pendingEvents empties, and a forced hide or reset clears it. A
 * per-type count kept in MMKV limits how often a prompt appears.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.util.MmkvUtils;
import com.lanvenex.video.util.ThreadPoolUtils;
import com.tencent.qqlivetv.android.calibrate.CalibrateSupport;
import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.tencent.qqlivetv.tvplayer.PlayerUtils;
import com.tencent.qqlivetv.windowplayer.base.BasePresenter2;
import com.tencent.qqlivetv.windowplayer.base.EventResult;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.PlayerContext;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.module.ui.view.FirstUsagePromptView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * 首次使用气泡视图控制器
 */
public class FirstUsagePromptPresenter extends BasePresenter2<FirstUsagePromptView>
        implements FirstUsagePromptView.PromptListener {

    private static final String TAG = "FirstUsagePromptPresenter";

    /**
     * Type of the prompt that is shown or waiting to resume, where 0 means none. Soft hides keep
     * it, while forced hides, resetPrompt and onPromptClosed set it back to 0.
     */
    private int currentPromptType = 0;

    /**
     * Names of overlay events that are currently open, such as "menuViewOpen"; while any remain,
     * the prompt stays hidden.
     */
    private final Set<String> pendingEvents = new HashSet<>();

    /**
     * Triggers keyed by prompt type, built on first use by getTrigger.
     */
    private final SparseArray<CommonPromptTrigger> triggers = new SparseArray<>();

    /**
     * Holds the delayed show and resume steps for one prompt type; subclasses add checks that
     * apply only to their type.
     */
    private class CommonPromptTrigger {
        /**
         * Kept as fields so the same Runnable instance can be removed before it is posted again,
         * which collapses repeated scheduling into one run.
         */
        private final Runnable showRunnable = this::tryShow;

        private final Runnable resumeRunnable = this::tryResume;

        private final int promptType;

        CommonPromptTrigger(int promptType) {
            this.promptType = promptType;
        }

        /**
         * True when the prompt must not appear now: outside full screen, during an ad, or when
         * playback is not running. Checked in this order, and the first match is logged.
         */
        protected boolean shouldBlockTrigger() {
            if (!isFullScreen()) {
                TVCommonLog.w(TAG, "is not full screen, force back");
                return true;
            }
            if (((MediaPlayerManager) mediaManager).isShowingAd()) {
                TVCommonLog.w(TAG, "is showing advertisement, force back");
                return true;
            }
            if (((MediaPlayerManager) mediaManager).isNotPlaying()) {
                TVCommonLog.w(TAG, "is not playing, force back");
                return true;
            }
            return false;
        }

        /**
         * With 0, a prompt shows at most once: a stored count of 0 passes the check in tryShow (0
         * > 0 is false), and after showPrompt stores 1, the check 1 > 0 blocks it.
         */
        int getMaxTimes() {
            return 0;
        }

        /**
         * Runs tryShow 1000 ms later on the main thread. Any earlier pending show is dropped
         * first, so several "prepared" events in quick succession lead to a single attempt.
         */
        void scheduleShow() {
            ThreadPoolUtils.removeRunnableOnMainThread(showRunnable);
            ThreadPoolUtils.postDelayRunnableOnMainThread(showRunnable, 1000);
        }

        /**
         * Same coalescing as scheduleShow but with a 500 ms delay; used once the last pending
         * overlay closes.
         */
        void scheduleResume() {
            ThreadPoolUtils.removeRunnableOnMainThread(resumeRunnable);
            ThreadPoolUtils.postDelayRunnableOnMainThread(resumeRunnable, 500);
        }

        private void tryShow() {
            TVCommonLog.i(TAG, "try show prompt tips for: " + promptType);
            if (shouldBlockTrigger()) {
                return;
            }
            // If this type is already current there is nothing new to count: it is hidden again
            // while overlays are open, otherwise it is brought back through tryResume.
            if (promptType == currentPromptType) {
                if (hasPendingEvents()) {
                    hidePrompt(false);
                } else {
                    tryResume();
                }
                return;
            } else if (promptType < currentPromptType) {
                TVCommonLog.w(TAG, "try show prompt but higher priority prompt tips is showing: " + currentPromptType);
                return;
            }
            // Stored count of how often this type has been shown; showPrompt increments it.
            int triggeredTimes = MmkvUtils.getInt("FIRST_USAGE_RECORD_" + promptType, 0);
            int maxTimes = getMaxTimes();
            if (triggeredTimes > maxTimes) {
                TVCommonLog.w(TAG, "prompt type " + promptType + " triggered times:" + triggeredTimes
                        + ", exceed max times " + maxTimes + ", force back");
                return;
            }
            // Claimed before the pending check so that, while overlays are open, the type is
            // remembered and removePendingEvents can resume it later.
            currentPromptType = promptType;
            if (hasPendingEvents()) {
                TVCommonLog.w(TAG, "higher priority component is showing, waiting...");
                return;
            }
            showPrompt(promptType);
        }

        /**
         * Shows the current prompt again after overlays close or playback conditions change, and
         * the view's isAnimating state decides how. When the prompt must hide, only an animating
         * view needs a soft hide. When it may show, an animating view is left alone, a resumable
         * view continues, and otherwise showPrompt starts it again, which also raises the stored
         * count.
         */
        private void tryResume() {
            TVCommonLog.i(TAG, "try resume prompt tips for: " + currentPromptType);
            if (currentPromptType == 0) {
                return;
            }
            boolean isAnimating = view != null && view.isAnimating();
            boolean shouldHide = false;
            if (hasPendingEvents()) {
                TVCommonLog.w(TAG, "try resume prompt tips but higher priority component is showing");
                shouldHide = true;
            } else if (shouldBlockTrigger()) {
                shouldHide = true;
            }
            if (shouldHide) {
                if (isAnimating) {
                    hidePrompt(false);
                }
                return;
            }
            if (isAnimating) {
                return;
            }
            if (view != null && view.canResume()) {
                view.resume();
            } else {
                showPrompt(currentPromptType);
            }
        }
    }

    /**
     * Returns the cached trigger for a type, creating it on first use. Only type 1 maps to a
     * trigger; any other type, including 0, yields null, which callers check for.
     */
    private CommonPromptTrigger getTrigger(@PromptType int type) {
        CommonPromptTrigger trigger = triggers.get(type);
        if (trigger != null) {
            return trigger;
        }
        switch (type) {
            case 1:
                trigger = new CalibratePromptTrigger();
                break;
        }
        triggers.put(type, trigger);
        return trigger;
    }

    /**
     * Trigger for the calibration prompt (type 1). It is also blocked when calibration is not
     * supported or the player is in preview, and these checks run before the common ones.
     */
    private class CalibratePromptTrigger extends CommonPromptTrigger {

        CalibratePromptTrigger() {
            super(1);
        }

        @Override
        protected boolean shouldBlockTrigger() {
            if (!CalibrateSupport.isSupported()) {
                return true;
            }
            if (((MediaPlayerManager) mediaManager).isPreview()) {
                TVCommonLog.i(TAG, "try trigger calibrate prompt but is preview");
                return true;
            }
            return super.shouldBlockTrigger();
        }
    }

    public FirstUsagePromptPresenter(PlayerType playerType, PlayerManager2 playerManager) {
        super(playerType, playerManager);
    }

    @Override
    public void createView() {
        inflateView(2131362088);
    }

    @Override
    public void prepareView() {
        super.prepareView();
        // Starts hidden; showPrompt makes it visible.
        view.setVisibility(View.GONE);
    }


    @Override
    public void onEnter(PlayerContext playerContext) {
        TVCommonLog.i(TAG, "onEnter");
        super.onEnter(playerContext);
        // Each open/show event has a matching close/hide event so pendingEvents stays balanced.
        // "prepared" and "interSwitchPlayerWindow" schedule a show, while "error", "stop" and
        // "completion" reset everything.
        ArrayList<String> events = new ArrayList<>();
        events.add("prepared");
        events.add("interSwitchPlayerWindow");
        events.add("LOADINGVIEW_STATE");
        events.add("menuViewOpen");
        events.add("menuViewClose");
        events.add("first_menu_open");
        events.add("first_menu_close");
        events.add("seamless_switch_view_show");
        events.add("semalees_switch_view_close");
        events.add("statusbarOpen");
        events.add("statusbarClose");
        events.add("pauseViewOpen");
        events.add("pauseViewClose");
        events.add("speedControlStart");
        events.add("speedCControlComplete");
        events.add("showRemmen");
        events.add("hideRemmen");
        events.add("show_next_video_info");
        events.add("remove_show_next_video_info");
        events.add("dolby_audio_exit_view_hide");
        events.add("dolby_audio_exit_view_show");
        events.add("mid_ad_start");
        events.add("mid_ad_end");
        events.add("preview_open");
        events.add("preview_close");
        events.add("PLAY_SPEED_TIPS_OPEN");
        events.add("PLAY_SPEED_TIPS_CLOSE");
        events.add("calibrate_guide_show");
        events.add("calibrate_guide_hide");
        events.add("error");
        events.add("stop");
        events.add("completion");
        getEventBus().addBatchEventListener(events, this);
        // Registered on its own with high priority so that closePromptIfShowing can swallow a
        // click while the prompt is visible.
        getEventBus().addEventListener("keyEvent-singleClick", MediaPlayerConstants.EventPriority.EVENT_PRIORITY_HIGH, this);
        // Starts each session with no prompt and no pending overlays.
        resetPrompt();
    }

    @Override
    public EventResult.Result onEvent(Event event) {
        if (event == null) {
            return null;
        }
        String eventName = event.getName();
        TVCommonLog.i(TAG, "onEvent: " + eventName);
        // A single click on a visible prompt closes it and is marked handled; otherwise the click
        // falls through to the switch, where no case matches it.
        if (TextUtils.equals(event.getName(), "keyEvent-singleClick")) {
            if (closePromptIfShowing()) {
                return new EventResult.Result(event, true);
            }
        }
        switch (eventName) {
            // Each close event removes its matching open event; the prompt resumes only when this
            // empties the set.
            case "menuViewClose":
                removePendingEvents("menuViewOpen");
                break;
            case "pauseViewClose":
                removePendingEvents("pauseViewOpen");
                break;
            case "first_menu_close":
                removePendingEvents("first_menu_open");
                break;
            case "statusbarClose":
                removePendingEvents("statusbarOpen");
                break;
            case "hideRemmen":
                removePendingEvents("showRemmen");
                break;
            case "mid_ad_end":
                removePendingEvents("mid_ad_start");
                break;
            case "dolby_audio_exit_view_hide":
                removePendingEvents("dolby_audio_exit_view_show");
                break;
            case "remove_show_next_video_info":
                removePendingEvents("show_next_video_info");
                break;
            case "semalees_switch_view_close":
                removePendingEvents("seamless_switch_view_show");
                break;
            case "speedCControlComplete":
                removePendingEvents("speedControlStart");
                break;
            case "calibrate_guide_hide":
                removePendingEvents("calibrate_guide_show");
                break;
            case "PLAY_SPEED_TIPS_CLOSE":
                removePendingEvents("PLAY_SPEED_TIPS_OPEN");
                break;
            case "interSwitchPlayerWindow":
            case "prepared":
                // Shows are scheduled only in full screen, and tryShow checks this again after the
                // delay.
                if (isFullScreen()) {
                    scheduleShowPrompt(1);
                }
                break;
            case "completion":
            case "stop":
            case "error":
                resetPrompt();
                break;
            case "first_menu_open":
            case "pauseViewOpen":
            case "statusbarOpen":
            case "menuViewOpen":
            case "showRemmen":
            case "mid_ad_start":
            case "dolby_audio_exit_view_show":
            case "show_next_video_info":
            case "seamless_switch_view_show":
            case "calibrate_guide_show":
            case "speedControlStart":
            case "PLAY_SPEED_TIPS_OPEN":
                addPendingEvent(eventName);
                break;
            case "LOADINGVIEW_STATE":
                // Loading reports both states under one event name, so its first parameter (a
                // Boolean) decides whether the name is added or removed.
                boolean isShowing = (Boolean) event.getParams().get(0);
                if (isShowing) {
                    addPendingEvent(eventName);
                } else {
                    removePendingEvents(eventName);
                }
                break;
            default:
                break;
        }
        // Returns null for all other events, including clicks that did not close a prompt.
        return null;
    }

    /**
     * 退出
     */
    @Override
    public void onExit() {
        super.onExit();
        resetPrompt();
    }

    @Override
    public void onSwitchWindow(MediaPlayerConstants.WindowType windowType) {
        super.onSwitchWindow(windowType);
        TVCommonLog.i(TAG, "doSwitchWindows: " + windowType);
        if (!isFullScreen() && this.view != null) {
            hidePrompt(false);
        }
    }

    /**
     * Synchronized so the read agrees with the locked updates in removePendingEvents and
     * resetPrompt.
     */
    private synchronized boolean hasPendingEvents() {
        return !pendingEvents.isEmpty();
    }

    private void addPendingEvent(String eventName) {
        pendingEvents.add(eventName);
        hidePrompt(false);
    }

    /**
     * Resumes only when the set goes from non-empty to empty. With {"menuViewOpen",
     * "pauseViewOpen"}, closing the menu leaves one entry and nothing happens; closing the pause
     * view next empties the set and schedules a resume for currentPromptType. Removing a name that
     * was never added changes nothing, and an already empty set never resumes.
     */
    private void removePendingEvents(String... eventNames) {
        boolean shouldResume;
        synchronized (this) {
            boolean hasPendingEvents = !pendingEvents.isEmpty();
            for (String eventName : eventNames) {
                pendingEvents.remove(eventName);
            }
            shouldResume = hasPendingEvents & pendingEvents.isEmpty();
        }
        if (shouldResume) {
            // When no prompt is current, getTrigger(0) returns null and no resume is scheduled.
            CommonPromptTrigger trigger = getTrigger(currentPromptType);
            if (trigger != null) {
                trigger.scheduleResume();
            }
        }
    }

    private void scheduleShowPrompt(@PromptType int type) {
        CommonPromptTrigger trigger = getTrigger(type);
        if (trigger != null) {
            trigger.scheduleShow();
        } else {
            TVCommonLog.w(TAG, "can not find trigger for type:" + type);
        }
    }

    private void showPrompt(@PromptType int type) {
        // Stops a delayed show for a type that has since been replaced or cleared.
        if (currentPromptType != type) {
            TVCommonLog.w(TAG, "want to show prompt tips for " + currentPromptType + ", but not " + type);
            return;
        }
        resetView();
        if (view != null) {
            view.show(type);
            TVCommonLog.i(TAG, "show prompt tips for: " + type);
            PlayerUtils.sendMessage(playerContext, "FIRST_USAGE_PROMPT_TIPS_OPEN");
            // Counted only when a view exists; the cap keeps record + 1 from overflowing.
            int record = MmkvUtils.getInt("FIRST_USAGE_RECORD_" + type, 0);
            if (record < Integer.MAX_VALUE) {
                MmkvUtils.setInt("FIRST_USAGE_RECORD_" + type, record + 1);
            }
        }
    }

    /**
     * A soft hide (forceClose false) hides the view but keeps currentPromptType so the prompt can
     * be resumed. A forced hide clears the type and broadcasts the close message.
     */
    private void hidePrompt(boolean forceClose) {
        if (currentPromptType == 0) {
            return;
        }
        TVCommonLog.i(TAG, "hide prompt tips for: " + currentPromptType + ", is force close:" + forceClose);
        if (forceClose) {
            currentPromptType = 0;
            PlayerUtils.sendMessage(playerContext, "FIRST_USAGE_PROMPT_TIPS_CLOSE");
        }
        if (view != null) {
            view.setVisibility(View.GONE);
            view.hide(!forceClose);
        }
    }

    private void resetPrompt() {
        // After the forced hide, all pending overlays are dropped so none left from the previous
        // video blocks the next show.
        hidePrompt(true);
        currentPromptType = 0;
        synchronized (this) {
            pendingEvents.clear();
        }
    }

    private boolean closePromptIfShowing() {
        if (view != null && view.getVisibility() == View.VISIBLE) {
            // For the calibration prompt, a closing click also sends "calibrate_guide_show" into
            // the player context before the prompt closes.
            if (currentPromptType == 1) {
                PlayerUtils.sendMessage(playerContext, "calibrate_guide_show");
            }
            hidePrompt(true);
            return true;
        }
        return false;
    }

    /**
     * Listener callback from the view: it clears the current type and announces the close, like a
     * forced hidePrompt but without touching the view.
     */
    @Override
    public void onPromptClosed() {
        currentPromptType = 0;
        PlayerUtils.sendMessage(playerContext, "FIRST_USAGE_PROMPT_TIPS_CLOSE");
    }

    @Override
    public void onKeyUp(KeyEvent keyEvent) {

    }

    /**
     * Keys are never consumed here; clicks are handled through the "keyEvent-singleClick" event
     * instead.
     */
    @Override
    public boolean onKeyEvent(KeyEvent keyEvent) {
        return false;
    }

    /**
     * Source-only marker for prompt type ints, where 1 is the calibration prompt and 0 means none.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PromptType {
    }

}

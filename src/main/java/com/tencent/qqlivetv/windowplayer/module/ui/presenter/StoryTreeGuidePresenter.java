/*
 * Shows a one-time, ten-second story-tree guide in full screen after the user jumps to an
 * interactive node. If a stored preference says the guide was already shown, attachPlayerContext
 * registers nothing. Otherwise "jump_interact_node" followed by "statusbarClose" calls showGuide,
 * and a set of trigger events dismisses the guide. showGuide requires that canShowGuide passes,
 * stores the preference and starts countdownRunnable on a main-looper Handler. The countdown is
 * measured against elapsedRealtime so ticks stay aligned to whole seconds; dismissGuide stops it
 * and sends "story_tree_guide_close".
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.QQLiveApplication;
import com.lanvenex.video.R;
import com.lanvenex.video.data.jce.Video;
import com.tencent.qqlivetv.model.user.UserAccountInfoServer;
import com.tencent.qqlivetv.tvplayer.model.InteractDataManager;
import com.tencent.qqlivetv.utils.PreferenceUtils;
import com.tencent.qqlivetv.windowplayer.base.AbstractModulePresenter;
import com.tencent.qqlivetv.windowplayer.base.BasePresenter2;
import com.tencent.qqlivetv.windowplayer.base.EventResult;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.PlayerContext;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.module.ui.view.StoryTreeGuideView;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 剧情树引导
 */
public class StoryTreeGuidePresenter extends BasePresenter2<StoryTreeGuideView> {
    private final static String TAG = "StoryTreeGuidePresenter";
    private final static String KEY_IS_STORY_TREE_GUIDE_SHOWN = "is_story_tree_guide_shown";
    private final static int GUIDE_DURATION_SEC = 10;
    /**
     * 10 * 1000 = 10000 ms, the total time the guide stays on screen.
     */
    private final static long GUIDE_DURATION_MS = GUIDE_DURATION_SEC * 1000;

    private Handler handler;
    /**
     * Taken from elapsedRealtime, so wall-clock changes do not stretch or shorten the countdown.
     */
    private long shownAtMillis;
    /**
     * Null until initTriggerEvents runs; it is emptied on exit.
     */
    private HashSet<String> triggerEvents;
    /**
     * Set by a node jump and consumed by the next statusbarClose, whether or not the guide then
     * shows.
     */
    private boolean interactNodeJumped;

    public StoryTreeGuidePresenter(PlayerType type, PlayerManager2 manager) {
        super(type, manager);
    }

    @Override
    public void createView() {
        setViewStubId(R.id.story_tree_guide);
    }

    @Override
    public void bindModuleListener() {
        mView.setOnDismissButtonClickListener(this::onDismissClicked);
    }

    private void onDismissClicked(View v) {
        dismissGuide();
    }

    @Override
    public void attachPlayerContext(PlayerContext playerContext) {
        super.attachPlayerContext(playerContext);
        TVCommonLog.i(TAG, "onEnter");
        // Returning here means no events are registered, so this presenter stays inert for the
        // whole context.
        if (wasShownBefore()) {
            TVCommonLog.i(TAG, "already shown before");
            return;
        }
        // 初始化
        interactNodeJumped = false;
        // 初始化触发事件集合
        initTriggerEvents();
        getEventBus().register("jump_interact_node", this);
        getEventBus().register("statusbarClose", this);
        // Copied into a list because register takes a list of names.
        getEventBus().register(new ArrayList<>(triggerEvents), this);
    }

    @Override
    public EventResult.Result onEvent(Event event) {
        TVCommonLog.i(TAG, "onEvent event = " + event.getName());
        // Sequence: jump_interact_node, then statusbarClose, calls showGuide. A statusbarClose
        // with no prior jump reaches shouldDismissOnEvent, and since that name is not in the set,
        // nothing happens.
        if (TextUtils.equals(event.getName(), "jump_interact_node")) {
            interactNodeJumped = true;
        } else if (TextUtils.equals(event.getName(), "statusbarClose")
                && interactNodeJumped) {
            showGuide();
            interactNodeJumped = false;
        } else if (shouldDismissOnEvent(event)) {
            dismissGuide();
        }
        return null;
    }

    @Override
    public void onExit() {
        super.onExit();
        // Emptied so shouldDismissOnEvent matches nothing until initTriggerEvents refills the set
        // on the next attach.
        if (triggerEvents != null) {
            triggerEvents.clear();
        }
    }

    @Override
    public void doSwitchWindows(MediaPlayerConstants.WindowType windowType) {
        super.doSwitchWindows(windowType);
        // The guide exists only in full screen, so any other window closes it.
        if (!mIsFull) {
            dismissGuide();
        }
    }

    @Override
    protected boolean needsAsyncInflate() {
        return isViewVisible() || super.needsAsyncInflate();
    }

    /**
     * 判断事件是否需要触发关闭
     *
     * @param event 事件
     * @return 需要返回true，否则返回false
     */
    private boolean shouldDismissOnEvent(Event event) {
        final String name = event.getName();
        // Checked before the set lookup: loading-state events dismiss only when their first
        // Boolean parameter is true, even though the name is also in the set.
        if (TextUtils.equals(name, "LOADINGVIEW_STATE")) {
            return (boolean) event.getParams().get(0);
        } else if (triggerEvents != null && triggerEvents.contains(name)) {
            return true;
        }
        return false;
    }

    private void initTriggerEvents() {
        // HashSet.add ignores duplicates, so refilling the set on each attach never grows it.
        if (triggerEvents == null) {
            triggerEvents = new HashSet<>();
        }
        triggerEvents.add("statusbarOpen");
        triggerEvents.add("menuViewOpen");
        triggerEvents.add("LOADINGVIEW_STATE");
        triggerEvents.add("next_video_tips_view_showed");
        triggerEvents.add("pauseViewOpen");
        triggerEvents.add("def_guide_show");
        triggerEvents.add("preview_open");
        triggerEvents.add("AI_MAGIC_VIEW_SHOWED");
        triggerEvents.add("FIRST_USAGE_PROMPT_TIPS_OPEN");
    }

    /**
     * 尝试显示剧情树引导
     */
    private void showGuide() {
        TVCommonLog.i(TAG, "show called");
        if (canShowGuide()) {
            // show() inflates the view; the null check covers a failed inflation.
            show();
            if (mView != null) {
                mView.setCountdown(GUIDE_DURATION_SEC);
                mView.show();
                TVCommonLog.i(TAG, "guide view shown");
                // Marked before the guide can close, so it never shows again even if dismissed at
                // once.
                markShown();
                sendEvent("story_tree_guide_open");
                shownAtMillis = SystemClock.elapsedRealtime();
                // Posted with no delay so the first tick runs straight away.
                getHandler().post(countdownRunnable);
            }
        }
    }

    private void dismissGuide() {
        // Acts only while the guide is visible, so calls after the first do nothing and send no
        // second close event.
        if (mView != null && isViewVisible()) {
            TVCommonLog.i(TAG, "guide view dismissed");
            getHandler().removeCallbacks(countdownRunnable);
            mView.dismiss();
            hide();
            sendEvent("story_tree_guide_close");
        }
    }

    private final Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Stops quietly if the guide was hidden some other way, without reposting.
            if (mView == null || !isViewVisible()) {
                return;
            }
            long now = SystemClock.elapsedRealtime();
            if (now - shownAtMillis >= GUIDE_DURATION_MS) {
                dismissGuide();
                return;
            }
            // Example: shown at 1000 ms and now 3500 ms gives 2 elapsed seconds, countdown 8, and
            // next = 1000 + 3000 - 3500 = 500 ms, landing on the 3-second boundary.
            int elapsedSeconds = (int) ((now - shownAtMillis) / 1000);
            int countdown = GUIDE_DURATION_SEC - elapsedSeconds;
            mView.setCountdown(countdown);
            TVCommonLog.i(TAG, "countdown to " + countdown);
            // 计算下一次倒计时要运行的时间
            long next = shownAtMillis + (elapsedSeconds + 1) * 1000 - now;
            getHandler().postDelayed(this, next);
        }
    };

    /**
     * Returns true when none of the listed presenters has a visible view, and false as soon as one
     * does; presenters that are not found are skipped.
     */
    private boolean isOtherModuleShowing() {
        // 所有的会干扰显示的模块
        final Class<?>[] conflictPresenters = {
                StatusRollPresenter.class,
                MenuViewPresenter.class,
                LoadingViewPresenter.class,
                NextVideoTipsPresenter.class,
                PauseViewPresenter.class,
                DefinitionGuidePresenter.class,
                PreviewViewPresenter.class,
                AiMagicGuideViewPresenter.class,
                FirstUsagePromptPresenter.class
        };
        for (Class clazz : conflictPresenters) {
            AbstractModulePresenter presenter = getModulePresenter(clazz);
            if (presenter == null) {
                // 无法获取到实例，跳过
                continue;
            }
            if (presenter.isViewVisible()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Stored in app preferences, so the once-only rule holds across app restarts.
     */
    private boolean wasShownBefore() {
        return PreferenceUtils.getBoolean(
                QQLiveApplication.getAppContext(), KEY_IS_STORY_TREE_GUIDE_SHOWN, false);
    }

    private void markShown() {
        PreferenceUtils.putBoolean(
                QQLiveApplication.getAppContext(), KEY_IS_STORY_TREE_GUIDE_SHOWN, true);
    }

    /**
     * True when the current video's interactive flag is set; false with no manager or no current
     * video.
     */
    private boolean isAdVideo() {
        if (mPlayerMgr == null) {
            return false;
        }
        Video video = mPlayerMgr.getCurrentVideo();
        return video != null && video.interactive;
    }

    private boolean isStoryTreeAvailable() {
        // Needs both a loaded story tree and a logged-in account.
        return InteractDataManager.getInstance().getStoryTree() != null
                && UserAccountInfoServer.getInstance().getAccountInfo().isLoggedIn();
    }

    private boolean canShowGuide() {
        if (wasShownBefore()) {
            TVCommonLog.i(TAG, "already shown before");
            return false;
        }
        if (!isAdVideo()) {
            TVCommonLog.i(TAG, "this is not a valid interactive video, do not show");
            return false;
        }
        if (!isStoryTreeAvailable()) {
            TVCommonLog.i(TAG, "story tree not available, do not show");
            return false;
        }
        if (mPlayerMgr != null && mPlayerMgr.isPlayingAd()) {
            TVCommonLog.i(TAG, "playing AD, do not show");
            return false;
        }
        if (!isOtherModuleShowing()) {
            TVCommonLog.i(TAG, "conflicting module is showing, do not show");
            return false;
        }

        // Final gate after all logged checks: full screen and not already visible.
        return mIsFull && !isViewVisible();
    }

    /**
     * Created lazily on first use, on the application's main looper.
     */
    private Handler getHandler() {
        if (handler == null) {
            handler = new Handler(QQLiveApplication.getAppContext().getMainLooper());
        }
        return handler;
    }
}

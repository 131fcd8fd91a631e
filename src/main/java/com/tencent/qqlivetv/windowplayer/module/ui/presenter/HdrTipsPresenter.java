/*
 * Shows a one-time prompt offering HDR10 playback and, when its view reports being enabled,
 * switches the player's definition to hdr10 and hides the prompt. The prompt is tried only when
 * the status bar closes. canShowTips allows it only if the presenter is attached, the player is
 * playing something other than an ad or preview, no other overlay is open, the account has a
 * privilege, hdr10 is available but not current, and the persisted display count is still zero.
 * While it is visible, a self-reposting counter task on the main thread updates a countdown once a
 * second and hides the prompt when it runs out. Player and overlay events hide it early, and each
 * hide of a live view bumps the persisted count, so later attempts are refused.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import android.text.TextUtils;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;

import com.lanvenex.utils.helper.TvBaseHelper;
import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.R;
import com.lanvenex.video.util.MmkvUtils;
import com.lanvenex.video.util.ThreadPoolUtils;
import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.tencent.qqlivetv.media.data.base.MediaData;
import com.tencent.qqlivetv.model.user.UserAccountInfoServer;
import com.tencent.qqlivetv.tvplayer.PlayerUtils;
import com.tencent.qqlivetv.windowplayer.engine.EventFactory;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.event.EventBus;
import com.tencent.qqlivetv.windowplayer.event.EventDispatcher;
import com.tencent.qqlivetv.windowplayer.base.BasePresenter2;
import com.tencent.qqlivetv.windowplayer.base.EventListener;
import com.tencent.qqlivetv.windowplayer.base.PlayerEventHandler;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager;
import com.tencent.qqlivetv.windowplayer.core.PlayerContext;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.module.ui.view.HdrTipsView;

import java.util.ArrayList;
import java.util.List;

public class HdrTipsPresenter extends BasePresenter2<HdrTipsView> implements EventListener {

    private static final String TAG = "HdrTipsPresenter";

    /**
     * Pending countdown for the current prompt, kept so a new show or any hide can pull it from
     * the main-thread queue before it fires again.
     */
    private BaseCounterTask counterTask;

    public HdrTipsPresenter(PlayerType playerType, PlayerManager2 playerManager) {
        super(playerType, playerManager);
    }

    @Override
    public void initLayout() {
        setLayoutId(R.id.ptv_hdr_tips);
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        // The view itself stays hidden and unfocusable until showTips calls show, and its enable
        // callback is wired to switchToHdr10.
        this.view.setFocusable(false);
        this.view.setFocusableInTouchMode(false);
        this.view.setVisibility(View.INVISIBLE);
        this.view.setOnEnableListener(this::switchToHdr10);
    }

    /**
     * Requests the hdr10 definition only if it is not already current, then hides the prompt
     * either way, which also counts it as shown.
     */
    private void switchToHdr10() {
        //切到hdr10
        if (!isHdr10Playing()) {
            if (this.mediaPlayer != null) {
                this.mediaPlayer.switchDefinition("hdr10");
            }
        }
        hideTips();
    }

    @Override
    public void attachPlayer(PlayerContext context) {
        super.attachPlayer(context);
        // Listening starts once a player context is attached, not at construction.
        eventBus.addBatchEventListener(getEventNames(), this);
    }

    /**
     * statusbarClose is the only event here that tries to show the prompt; onEvent2 maps the
     * others it handles to hideTips.
     */
    private List<String> getEventNames() {
        List<String> list = new ArrayList<>();
        //菜单页打开
        list.add("menuViewOpen");
        //首次打开菜单
        list.add("first_menu_open");
        //无缝切换播放
        list.add("seamless_switch_view_show");
        list.add("statusbarOpen");
        list.add("statusbarClose");
        //倍速播放
        list.add("speedControlStart");
        list.add("showRemmen");
        //下一集展示
        list.add("show_next_video_info");
        list.add("interSwitchPlayerWindow");
        list.add("dolby_audio_exit_view_show");
        //中插广告开始
        list.add("mid_ad_start");
        list.add("FIRST_USAGE_PROMPT_TIPS_OPEN");
        //预览页
        list.add("preview_open");
        list.add("SHORT_VIDEO_GUID_OPEN");
        //PauseViewPresenter
        list.add("pauseViewOpen");
        //lab风险提示
        list.add("LAB_RISK_TIPS_OPEN");
        list.add("SHOW_AI_MAGIC_RECOGNIZE");
        list.add("openPlay");
        list.add("completion");
        list.add("error");
        list.add("stop");
        return list;
    }

    @Override
    public PlayerEventHandler.EventResult onEvent2(Event event) {
        TVCommonLog.i(TAG, "event: " + event.getName());
        switch (event.getName()) {
            case "statusbarClose":
                showTips();
                break;
            case "menuViewOpen":
            case "first_menu_open":
            case "showRemmen":
            case "statusbarOpen":
            case "mid_ad_start":
            case "seamless_switch_view_show":
            case "dolby_audio_exit_view_show":
            case "FIRST_USAGE_PROMPT_TIPS_OPEN":
            case "show_next_video_info":
            case "speedControlStart":
            case "preview_open":
            case "SHORT_VIDEO_GUID_OPEN":
            case "pauseViewOpen":
            case "LAB_RISK_TIPS_OPEN":
            case "SHOW_AI_MAGIC_RECOGNIZE":
            case "openPlay":
            case "completion":
            case "error":
            case "stop":
                //以上事件影响的提示
                hideTips();
                break;
        }
        return null;
    }

    @Override
    public void doSwitchWindows(MediaPlayerConstants.WindowType windowType) {
        super.doSwitchWindows(windowType);
        //window类型变化的时候也要hide
        if (!this.attached) {
            hideTips();
            if (this.mediaPlayer != null) {
                this.mediaPlayer.setTipsShowing(false);
            }
        }
    }

    private void showTips() {
        //先判断可不可以显示
        if (!canShowTips()) {
            return;
        }
        // hideTips drops the view reference, so each show after a hide has to create the view
        // again.
        if (this.view == null) {
            this.createView();
        }
        if (this.view != null) {
            view.show();
            // The previous countdown is removed first so the old and new tasks don't both tick the
            // same view.
            if (counterTask != null) {
                ThreadPoolUtils.removeRunnableOnMainThread(counterTask);
            }
            // With 15 total seconds the task ticks 16 times, one second apart, showing 15 down to
            // 0, and hides the prompt on the run that shows 0.
            counterTask = new BaseCounterTask(15) {
                @Override
                void onTick() {
                    // The visibility check keeps ticks from writing to a view that is not visible.
                    if (view != null && view.getVisibility() == View.VISIBLE) {
                        view.updateCountdown(getRemainingSeconds());
                    }
                }

                @Override
                void onFinish() {
                    hideTips();
                }
            };
            ThreadPoolUtils.postRunnableOnMainThread(counterTask);
        }
    }

    /**
     * Returns false on the first failing check, so any single condition suppresses the prompt;
     * nothing here changes state.
     */
    private boolean canShowTips() {
        if (!attached) {
            return false;
        }
        //播放广告中
        if (this.mediaPlayer.isPlayingAd()) {
            TVCommonLog.i(TAG, "try to resume tips but is playing ad");
            return false;
        }
        //是否播放中
        if (!this.mediaPlayer.isPlaying()) {
            TVCommonLog.i(TAG, "try to resume tips but is not playing");
            return false;
        }
        //是否预览片
        if (this.mediaPlayer.isPreviewMovie()) {
            TVCommonLog.i(TAG, "try to resume tips but is preview movie");
            return false;
        }
        //判断其他view是否打开
        if (isModuleShowing(MenuViewPresenter.class)
                || isModuleShowing(SeamlessSwitchPresenter.class)
                || isModuleShowing(PreviewViewPresenter.class)
                || isModuleShowing(PauseViewPresenter.class)
                || isModuleShowing(StatusRollPresenter.class)
                || isModuleShowing(ShortVideoGuideViewPresenter.class)
                || isModuleShowing(LabRiskTipsPresenter.class)
        ) {
            TVCommonLog.i(TAG, "try to resume tips but other view is showing");
            return false;
        }
        if (!UserAccountInfoServer.getInstance().getAccountInfo().hasPrivilege(13)) {
            return false;
        }
        //是否支持hdr10, 且当前不是hdr10
        if (!hasHdr10Track() || isHdr10Playing()) {
            return false;
        }
        //弹框次数
        if (MmkvUtils.getInt("hdr_tips_count", 0) >= 1) {
            return false;
        }

        return true;
    }

    /**
     * Looks for an exact hdr10 match in the list of available definition names; null player data,
     * null definition info or a null list all count as no track.
     */
    private boolean hasHdr10Track() {
        MediaData playerData = getPlayerData();
        if (playerData != null
                && playerData.getDefinitionInfo() != null
                && playerData.getDefinitionInfo().getDefinitions() != null) {
            for (String audio : playerData.getDefinitionInfo().getDefinitions()) {
                if (TextUtils.equals(audio, "hdr10")) {
                    return true;
                }
            }
            return false;
        } else {
            TVCommonLog.i(TAG, "try to resume tips but playerData == null");
            return false;
        }
    }

    private boolean isHdr10Playing() {
        MediaData playerData = getPlayerData();
        // False when player data or the current definition is null; otherwise compares the current
        // definition's name with hdr10.
        return playerData != null && playerData.getDefinitionInfo().currentDefinition != null
                && TextUtils.equals(playerData.getDefinitionInfo().currentDefinition.getName(), "hdr10");
    }

    /**
     * The count goes up only when a view existed, so hide events that arrive while nothing is
     * shown don't use up the single allowed display. The countdown is removed in both cases so no
     * later tick runs after the hide.
     */
    private void hideTips() {
        if (this.view != null) {
            this.view.hide();
            // Clearing the reference makes showTips recreate the view and keeps a repeated hide
            // from counting again.
            this.view = null;
            //记录提示次数
            MmkvUtils.setInt("hdr_tips_count", MmkvUtils.getInt("hdr_tips_count", 0) + 1);
        }
        if (counterTask != null) {
            ThreadPoolUtils.removeRunnableOnMainThread(counterTask);
        }
    }

    @Override
    public void onExit() {
        super.onExit();
        hideTips();
    }

    @Override
    public boolean onKeyDown(KeyEvent keyEvent) {
        EventBus eventBus = this.eventBus;
        MediaPlayerManager player = this.mediaPlayer;
        HdrTipsView view = this.view;
        // Without an enabled presenter, a bus, a player and a view, the key is left for others to
        // handle.
        if (!enabled || eventBus == null || player == null || view == null) {
            return false;
        }
        // Keys matched by TvBaseHelper.isAsRule open the egg view and are consumed before any
        // direction handling.
        if (TvBaseHelper.isAsRule(keyEvent)) {
            TVCommonLog.i(TAG, "dispatchKeyEvent: showVideoPlayerInfoView");
            PlayerUtils.notifyEvent(eventBus, "open_egg_view", player, new Object[0]);
            return true;
        }

        int keyCode = keyEvent.getKeyCode();
        int action = keyEvent.getAction();
        // Everything except a left or right key press goes through this branch: pass-through and
        // volume keys are declined, and other keys, including menu release, are forwarded on the
        // bus as a keyEvent and consumed.
        if ((keyCode != KeyEvent.KEYCODE_DPAD_RIGHT
                && keyCode != KeyEvent.KEYCODE_DPAD_LEFT)
                || !(action == KeyEvent.ACTION_DOWN)) {
            if (EventDispatcher.isPassThroughKey(keyCode)) {
                return false;
            }
            if (action == KeyEvent.ACTION_UP
                    && keyCode == KeyEvent.KEYCODE_MENU) {
                sendKeyEvent(keyEvent, eventBus, player);
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                    || keyCode == KeyEvent.KEYCODE_VOLUME_UP
                    || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
                return false;
            }
            sendKeyEvent(keyEvent, eventBus, player);
            return true;
        }
        View currentFocused = view.findFocus();
        // If focus is not inside the prompt, the key only hands focus back through the lifecycle
        // manager and is consumed.
        if (currentFocused == null) {
            //先把焦点还回去
            MediaPlayerLifecycleManager.getInstance().reassignFocus();
            return true;
        }

        //查找下一个焦点
        int direction = keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT : View.FOCUS_LEFT;
        // Moves focus between controls inside the prompt; at an edge, where FocusFinder finds no
        // other view, the press is forwarded like any other key.
        View nextView = FocusFinder.getInstance().findNextFocus(view, view.findFocus(), direction);
        if (nextView != null && nextView != currentFocused) {
            nextView.requestFocus();
            return true;
        }
        //找不到新焦点了，把对应事件发送出去
        sendKeyEvent(keyEvent, eventBus, player);
        return true;
    }

    /**
     * Wraps the key as a keyEvent whose parameters are the player and then the key, and leaves
     * routing on the bus to EventDispatcher.
     */
    private void sendKeyEvent(KeyEvent keyEvent, EventBus eventBus, MediaPlayerManager player) {
        Event keyEventMsg = EventFactory.create("keyEvent");
        keyEventMsg.addParam(player);
        keyEventMsg.addParam(keyEvent);
        EventDispatcher.dispatchKeyEvent(eventBus, keyEventMsg, keyEvent);
    }

    @Override
    public void onKeyUp(KeyEvent keyEvent) {
    }

    @Override
    protected boolean requestViewFocus() {
        // Focus counts as held if the view already has it or accepts a request, and only while the
        // view is created and attached.
        return (isViewCreated()
                && this.attached
                && this.view != null
                && (this.view.hasFocus() || this.view.requestFocus()));
    }

    /**
     * Main-thread countdown that reposts itself every 1000 ms, with subclasses supplying the
     * per-second update and the final action. It has no stop of its own, so callers cancel it by
     * removing it from the main-thread queue.
     */
    private static abstract class BaseCounterTask implements Runnable {

        /**
         * 总秒数
         */
        private int totalSeconds;
        /**
         * 过去秒数
         */
        private int elapsedSeconds;


        BaseCounterTask(int totalSeconds) {
            this.totalSeconds = totalSeconds;
            this.elapsedSeconds = 0;
        }

        @Override
        public void run() {
            onTick();
            // The post-increment compares the old count: with totalSeconds 15, the runs at elapsed
            // 0 to 14 repost, and the run at 15 finishes, leaving elapsed at 16.
            if (elapsedSeconds++ < totalSeconds) {
                ThreadPoolUtils.postDelayRunnableOnMainThread(this, 1000);
            } else {
                TVCommonLog.i(TAG, "count finished, hide prompt tips");
                onFinish();
            }
        }

        /**
         * Read in onTick before the increment, so it gives 15 on the first run and 0 on the last.
         */
        int getRemainingSeconds() {
            return totalSeconds - elapsedSeconds;
        }

        abstract void onTick();

        abstract void onFinish();

    }

}

/*
 * Shows a timed tip dialog in the player; for tips type 0 it offers to resume from the saved
 * history position, and other types use a plain layout. The module listens to player bus events: a
 * play event may call showDialog, and if the player is not full screen at that moment showDialog
 * only stores the history position in recordedHistoryMillis. A later switch to full screen within
 * the first minute of playback posts delayShowHistoryToast, which shows the stored tip 500 ms
 * later. Other events hide or dismiss the dialog; on dismissal dismissListener turns toasts back
 * on and releases the side-menu restriction that showDialog set.
 */
package com.tencent.qqlivetv.windowplayer.module.business;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanvenex.mdns.R;
import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.QQLiveApplication;
import com.lanvenex.video.util.AppUtils;
import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.tencent.qqlivetv.tvplayer.PlayerEventReporter;
import com.tencent.qqlivetv.tvplayer.PlayerUtils;
import com.tencent.qqlivetv.tvplayer.model.VideoInfo2;
import com.tencent.qqlivetv.utils.DateUtils;
import com.tencent.qqlivetv.widget.toast.ToastTipsNew;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.base.BaseWindowMode;
import com.tencent.qqlivetv.windowplayer.base.EventHandler.EventResult;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager;
import com.tencent.qqlivetv.windowplayer.core.PlayerContext;
import com.tencent.qqlivetv.windowplayer.helper.TipsDialog;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.AiMagicGuideViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.AutoDefToastPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.frequency.OperationBubbleUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Dialog弹窗，用于弹出提示视频播放器上下文信息的浮层（如恢复播放提示）
 */

public class PlayerDialog extends BaseWindowMode {

    /**
     * Playback must be at 0 to 60000 ms for a deferred history tip to still be shown after
     * switching to full screen.
     */
    private static final long HISTORY_WINDOW_MILLIS = TimeUnit.MINUTES.toMillis(1);

    /**
     * Works out to 3500 ms and is passed to the builder as the dialog's display duration.
     */
    private static final long DIALOG_DURATION_MILLIS = (long) (TimeUnit.SECONDS.toMillis(1) * 3.5);
    /**
     * Works out to 500 ms, the delay between the full-screen switch and the deferred tip check.
     */
    private static final long DELAY_SHOW_MILLIS = (long) (TimeUnit.SECONDS.toMillis(1) * 0.5);

    /**
     * History position saved by showDialog while not full screen; a value above zero means a tip
     * is waiting, and it is reset to 0 once shown or on openPlay.
     */
    private long recordedHistoryMillis = 0L;

    private VideoInfo2 currentMediaItem;

    private TipsDialog dialog = null;

    public interface TIPS_TYPE {

    }

    private Context context;

    /**
     * Stops the history tip from being shown twice for one play start; it is cleared on openPlay
     * and onExit.
     */
    private boolean playStartHandled = false;

    /**
     * Bound to the main looper, so delayShowHistoryToast runs on the UI thread where the dialog
     * can be shown.
     */
    private final android.os.Handler mainHandler = new android.os.Handler(Looper.getMainLooper());

    public PlayerDialog() {
        // The application context is used, so inflating views and reading resources does not
        // depend on any one Activity.
        context = QQLiveApplication.getAppContext();
    }

    @Override
    public void onEnter(PlayerContext playerContext) {
        super.onEnter(playerContext);
        List<String> list = new ArrayList<>();
        list.add("play");
        list.add("error");
        list.add("completion");
        list.add("stop");
        list.add("showPlayerDialog");
        list.add("interSwitchPlayerWindow");
        list.add("switchDefinition");
        list.add("switchDefinitionInnerStar");
        list.add("menuViewOpen");
        list.add("openPlay");
        list.add("tie_toast_showed");
        list.add("mid_ad_start");
        list.add("adPrepared");
        list.add("adPlay");
        // Only these event names reach onEvent.
        mMediaPlayerEventBus.register(list, this);
    }

    /**
     * True only when the auto-definition config is off, the history position is past 10000 ms, and
     * it lies within the last 10000 ms of the duration; with duration 600000, history 595000 gives
     * true and history 5000 gives false.
     */
    public boolean isNearEnding(VideoInfo2 info, MediaPlayerManager manager) {
        return AutoDefToastPresenter.Config.isEnabled(manager) == false
                && info.getHistoryMillis() > 10000L
                && info.getHistoryMillis() >= manager.getDuration() - 10000L;
    }

    public boolean hasRecordedHistory() {
        return recordedHistoryMillis > 0;
    }

    DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {

        @Override
        public void onDismiss(DialogInterface dialog) {
            TVCommonLog.i("TVMediaPlayerPlayerDialog", "onDismiss");
            PlayerUtils.sendEvent(mMediaPlayerEventBus, "playerDialogHide");
            // Focus is handed back only while the module is alive and a video view still exists,
            // so a dismissal after teardown does not move focus.
            if (mIsAlive && mMediaPlayerMgr != null && mMediaPlayerMgr.getVideoView() != null && context != null) {
                TVCommonLog.i("TVMediaPlayerPlayerDialog", "TVMediaPlayerVideoView requestFocus");
                MediaPlayerLifecycleManager.getInstance().reassignFocus();
            }
            // Reverses the toast suppression applied in showDialog.
            ToastTipsNew.getInstance().setToastEnabled(true);
            // 视屏dialog弹窗时，禁止侧边菜单展示“整片完播”提示
            PlayerUtils.sendEvent(mMediaPlayerEventBus, "NEED_FORBID_SHOW_KANTA_POP_VIEW", false);
        }
    };

    private Runnable delayShowHistoryToast = new Runnable() {
        @Override
        public void run() {
            //若已停止直接返回
            if (mIsAlive == false) {
                return;
            }

            // Cast to the concrete manager for the ad and play-state queries below.
            MediaPlayerManager mediaPlayerMgr = (MediaPlayerManager) mMediaPlayerMgr;
            if (mediaPlayerMgr == null) {
                return;
            }

            long playedTime = mediaPlayerMgr.getPlayedTime();

            if (TVCommonLog.isDebug()) {
                TVCommonLog.d("TVMediaPlayerPlayerDialog", "mDelayShowHistoryToast.run : playedTime = [" + playedTime + "] mRecordedHistoryMillis = [" + recordedHistoryMillis + "]");
            }

            // Checked again because the tip may have appeared during the 500 ms delay.
            boolean isDialogShowing = (dialog != null && dialog.isShowing()) ? true : false;
            // Every condition is checked again at run time, because full screen, playback or ad
            // state may have changed since the post.
            if (mIsAlive && mIsFull && isDialogShowing == false && recordedHistoryMillis > 0
                    && (playedTime >= 0 && playedTime <= HISTORY_WINDOW_MILLIS)
                    && mediaPlayerMgr.isPlaying()
                    && !mediaPlayerMgr.isAdPlaying()
                    && !mediaPlayerMgr.isAdPreparing()) {
                // 0: 历史播放提示
                showDialog(0);
                // Clearing the stored position makes the deferred tip show at most once.
                recordedHistoryMillis = 0;
            }
        }
    };

    @Override
    public EventResult onEvent(Event event) {
        if (TextUtils.equals("play", event.getName())) {
            if (mMediaPlayerMgr != null) {
                // Cached so that the definition-switch and showPlayerDialog branches can read the
                // current item later.
                currentMediaItem = mMediaPlayerMgr.getCurrentVideoInfo();
                if (currentMediaItem != null) {
                    // Nothing is shown while an ad is preparing or playing; isNearEnding decides
                    // whether history tip handling runs at all.
                    if (!((MediaPlayerManager) mMediaPlayerMgr).isAdPreparing()
                            && !((MediaPlayerManager) mMediaPlayerMgr).isAdPlaying()
                            && isNearEnding(currentMediaItem, (MediaPlayerManager) mMediaPlayerMgr)) {
                        if (currentMediaItem.isHistoryPlay()
                        ) {
                            if (currentMediaItem.isSkipHistoryTipsOnce()) {
                                // 不再播放历史跳过时，认为起播已处理
                                playStartHandled = true;
                                currentMediaItem.setSkipHistoryTipsOnce(false);
                            }
                            // When the skip-once flag was set just above, playStartHandled is
                            // already true, so the tip is skipped for this start and the flag is
                            // consumed.
                            if (!playStartHandled) {
                                if (mIsAlive && context != null) {
                                    // If not full screen, showDialog only stores the position, but
                                    // playStartHandled is still set, so later tips come only from
                                    // the deferred path.
                                    showDialog(0);
                                    playStartHandled = true;
                                } else {
                                    TVCommonLog.e("TVMediaPlayerPlayerDialog", "EventName.PLAY activity is finishing");
                                }
                            }
                        }
                        // 对于历史跳过本身仅处理一次
                        ((MediaPlayerManager) mMediaPlayerMgr).markHistoryTipsHandled(currentMediaItem);
                    }
                    // 触发过 PLAY 事件才认为是正常起播流程
                    currentMediaItem.setPlayTriggered(true);
                }
            }
        } else if (TextUtils.equals("switchDefinition", event.getName())
                || TextUtils.equals("switchDefinitionInnerStar", event.getName())) {
            // 切清晰度事件，需要更新播放记录
            if (currentMediaItem != null) {
                // Resetting both flags makes the item look as if it had not started normally yet,
                // so the play record is written again after the switch.
                currentMediaItem.setPlayTriggered(false);
                currentMediaItem.setRecordUpdated(false);
            }
        } else if (TextUtils.equals("showPlayerDialog", event.getName())) {
            // The first parameter must be an Integer; a missing or non-Integer value throws during
            // the cast.
            List<Object> objects = event.getParams();
            int tipsType = (int) objects.get(0);
            // 上层可通过事件的方式要求弹出dialog，这里做一下拦截，在上层各种状态判断一次，这里再判断一次
            if (mIsAlive && context != null && mMediaPlayerMgr != null
                    && currentMediaItem != null) {
                showDialog(tipsType);
            } else {
                TVCommonLog.i("TVMediaPlayerPlayerDialog", "can't showDialog");
            }
        } else if (DateUtils.equalsAny(event.getName(), "error",
                "completion", "stop",
                "menuViewOpen",
                "tie_toast_showed")) {
            // These events end or cover playback, so a visible tip is hidden.
            if (mIsAlive) {
                if (dialog != null && dialog.isShowing() && context != null) {
                    dialog.hide();
                }
            }
        } else if (TextUtils.equals(event.getName(), "interSwitchPlayerWindow")) {
            if (mMediaPlayerMgr != null) {
                // The deferred tip only counts when this switch happens in the first minute of
                // playback.
                long playedTime = mMediaPlayerMgr.getPlayedTime();
                if (TVCommonLog.isDebug()) {
                    TVCommonLog.d("TVMediaPlayerPlayerDialog", "onEvent: playedTime = [" + playedTime + "] mRecordedHistoryMillis = [" + recordedHistoryMillis + "]");
                }

                boolean isFull = mMediaPlayerMgr.isFullScreen();
                boolean isDialogShowing = (dialog != null && dialog.isShowing()) ? true : false;
                // Unlike the runnable, this check also waits until no operation bubble is showing.
                if (mIsAlive && isFull && isDialogShowing == false && recordedHistoryMillis > 0
                        && (playedTime >= 0 && playedTime <= HISTORY_WINDOW_MILLIS)
                        && mMediaPlayerMgr.isPlaying()
                        && !mMediaPlayerMgr.isAdPlaying()
                        && !mMediaPlayerMgr.isAdPreparing()
                        && !OperationBubbleUtil.isShowing()) {

                    // Removing the callback first means repeated switches keep only one pending
                    // run.
                    mainHandler.removeCallbacks(delayShowHistoryToast);
                    mainHandler.postDelayed(delayShowHistoryToast, DELAY_SHOW_MILLIS);
                }
            }
        } else if (TextUtils.equals(event.getName(), "openPlay")) {
            // A new item starts with no stored position and allows the history tip again.
            recordedHistoryMillis = 0L;
            playStartHandled = false;
        } else if (DateUtils.equalsAny(event.getName(), "mid_ad_start", "adPrepared", "adPlay")) {
            // Dismissed only when an ad is really preparing or playing, not on the event name
            // alone.
            if (dialog != null && dialog.isShowing() && mMediaPlayerMgr !=null &&
                    (((MediaPlayerManager)mMediaPlayerMgr).isAdPlaying() || ((MediaPlayerManager)mMediaPlayerMgr).isAdPreparing() )) {
                dialog.dismiss();
            }
        }
        // Returns null for every event.
        return null;
    }

    @Override
    public void onExit() {
        super.onExit();
        // Reset so that the next session can show the history tip again.
        playStartHandled = false;
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // The reference is dropped, so the next showDialog builds a new dialog.
            dialog = null;
        }
    }

    @Override
    public void onPlayStateUpdate(int newState) {

    }

    @Override
    public EventResult onAsyncEvent(Event event) {
        return null;
    }

    /**
     * Type 0 is the history tip: it is stored and deferred when not full screen, skipped by the
     * child-clock check or a history position outside 0 to duration, and otherwise uses the
     * history layout. Any other type uses the plain player_dialog layout. Showing it disables
     * toasts, sends events that block and hide the side-menu pop view, and dismisses the AI guide.
     */
    private void showDialog(int tipsType) {
        TVCommonLog.i("TVMediaPlayerPlayerDialog", "showDialog,tipsType:" + tipsType);
        View v;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated for every type; type 0 replaces it with the history layout below.
        v = inflater.inflate(R.layout.player_dialog, null);
        TextView tv = (TextView) v.findViewById(R.id.message);
        if (tipsType == 0) {
            if (!mIsFull) {
                TVCommonLog.i("TVMediaPlayerPlayerDialog", "History Toast Requested! Display it once user switch to full screen");
                // The position is saved for the deferred path; an item with no current video
                // stores 0, which prevents any later tip.
                recordedHistoryMillis = currentMediaItem != null ? currentMediaItem.getHistoryMillis() : 0L;
                return;
            }
            if (currentMediaItem != null && currentMediaItem.isChildContent() && ChildClock.isCountDownNeeded()) {
                if (TVCommonLog.isDebug()) {
                    TVCommonLog.d("TVMediaPlayerPlayerDialog", "child clock isInLimitCountDown, do not show history dialog");
                }
                return;
            }


            long historyMillis = currentMediaItem.getHistoryMillis();
            long duration = currentMediaItem.getDuration();
            // A position below zero or past the item's duration is not shown as a resume point.
            if (historyMillis < 0L || historyMillis > duration) {
                return;
            }

            v = inflater.inflate(R.layout.history_play_dialog, null);
            final TextView time_tv = v.findViewById(R.id.time_tv);
            //需要在外层控制好调用条件，避免在dialog中写复杂判断
            String timeStr = context.getResources().getString(R.string.history_play_dialog_text, PlayerUtils.formatTime(historyMillis));
            time_tv.setText(timeStr);

        }

        // No builder means no dialog can be made, so nothing is shown and no state changes.
        final TipsDialog.Builder builder = MediaPlayerLifecycleManager.getInstance().getBuilder();
        if (builder == null) {
            return;
        }
        builder.setView(v).setStyle(R.style.Dialog_Style).setDuration((int) DIALOG_DURATION_MILLIS)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                }).setOnKeyListener(
                        new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                TVCommonLog.i("TVMediaPlayerPlayerDialog", "OnKey Action:" + event.getAction() + " keyCode:" + keyCode);

                                // Only key release is acted on, but the listener returns true for
                                // every key, so the dialog consumes all key presses while it is
                                // shown.
                                if (event.getAction() == KeyEvent.ACTION_UP) {
                                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {

                                        switch (tipsType) {
                                            case 0:
                                                dialog.dismiss();
                                                // Restarting from the beginning is skipped while an
                                                // ad is preparing or playing, but the dialog is
                                                // still dismissed.
                                                if (mMediaPlayerMgr != null && ((MediaPlayerManager) mMediaPlayerMgr).isAdPreparing() == false
                                                        && ((MediaPlayerManager) mMediaPlayerMgr).isAdPlaying() == false) {

                                                    TVCommonLog.i("TVMediaPlayerPlayerDialog", "felixlog showDialog HISTORY seekTo(0)");
                                                    ((MediaPlayerManager) mMediaPlayerMgr).seekTo(0);
                                                    PlayerUtils.sendEvent(mMediaPlayerEventBus, "play_from_start");
                                                    PlayerEventReporter.report("", "event_player_ok_clicked", null,
                                                            "click", currentMediaItem);
                                                }
                                                break;
                                            default:
                                                break;
                                        }
                                    } else if (keyCode == KeyEvent.KEYCODE_BACKSLASH
                                            || keyCode == KeyEvent.KEYCODE_ESCAPE
                                            || keyCode == KeyEvent.KEYCODE_BACK) {
                                        switch (tipsType) {
                                            case 0:
                                                dialog.dismiss();
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                }
                                return true;
                            }
                        }).setOnDismissListener(dismissListener);

        try {
            dialog = MediaPlayerLifecycleManager.getInstance().createDialog(builder);
        } catch (Exception ex) {
            TVCommonLog.i("TVMediaPlayerPlayerDialog", "showDialog failed: " + ex.getMessage());
        }
        // Creation failed or returned null, so no show, report or toast change follows.
        if (dialog == null) {
            return;
        }
        // The history tip sits at the bottom of the screen, raised by about 14.8% of its height
        // and taking about 41.7% of its width; on a 1080-pixel-high screen the offset is about 160
        // px.
        if (tipsType == 0) {
            int width = AppUtils.getScreenWidth(context);
            int height = AppUtils.getScreenHeight(context);

            Window w = dialog.getWindow();
            WindowManager.LayoutParams lp = w.getAttributes();
            w.setGravity(Gravity.BOTTOM);
            lp.y = (int) (height * 0.14814815F);
            lp.width = (int) (width * 0.41666666F);
            w.setAttributes(lp);
        }
        if (mIsAlive) {
            dialog.show();
        }
        // The report, toast suppression and events below run even when the module was not alive
        // and show was skipped.
        PlayerEventReporter.report("", "event_player_ok_loaded", null,
                "elementShow", currentMediaItem);
        ToastTipsNew.getInstance().setToastEnabled(false);
        // 视屏dialog弹窗时，禁止侧边菜单展示“整片完播”提示
        PlayerUtils.sendEvent(mMediaPlayerEventBus, "NEED_FORBID_SHOW_KANTA_POP_VIEW", true);
        // 关掉play-scene这个pop
        PlayerUtils.sendEvent(mMediaPlayerEventBus, "HIDE_KANTA_POP_VIEW");
        // 关闭ai pq弹窗
        showAiMagicGuide();
    }

    private void showAiMagicGuide() {
        // Guides whose presenter is not registered are ignored.
        AiMagicGuideViewPresenter aiMagicGuideViewPresenter = MediaPlayerLifecycleManager.getInstance().findModulePresenter(AiMagicGuideViewPresenter.class);
        if (aiMagicGuideViewPresenter != null) {
            aiMagicGuideViewPresenter.dismissGuide();
        }
    }

    @Override
    public void doSwitchWindows(MediaPlayerConstants.WindowType newWindowType) {
        super.doSwitchWindows(newWindowType);
        // Leaving full screen hides the tip, since the history tip is only shown in full screen.
        if (mIsAlive && !mIsFull) {
            if (dialog != null && context != null && dialog.isShowing()) {
                dialog.hide();
            }
        }
    }

    public boolean isDialogShowing() {
        if (dialog != null && dialog.isShowing()) {
            return true;
        }
        return false;
    }
}

/*
 * Base activity for detail pages that hosts a window player beside a fragment container and an
 * error overlay. onCreate inflates the shared layout, sets up the player layer, registers with
 * MediaPlayerLifecycleManager for window switches and reads the intent's extra data.
 * onSwitchPlayerWindow feeds updateDrawOrder, which restacks the three views by window type. Voice
 * input enters through onExecute (channel 1) or onVoiceExecute (channel 2), and commands the
 * dispatchers leave unanswered fall to handleVoiceCommand, which replies on the matching channel.
 * The event bus subscription is held only between onResume and onPause.
 */
package com.lanvenex.video.activity.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.SimpleArrayMap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.iflytek.xiri.Feedback;
import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.QQLiveApplication;
import com.lanvenex.video.qapm.QapmConstants;
import com.lanvenex.video.qapm.QapmHelper;
import com.lanvenex.video.voice.VoiceDispatcher;
import com.lanvenex.video.voice.feedback.VoiceFeedbackSender;
import com.lanvenex.video.voice.feedback.VoiceFeedbackUtils;
import com.lanvenex.video.voice.util.VoiceUtils;
import com.lanvenex.voice.feedback.VoiceFeedBack;
import com.ktkid.video.R;
import com.tencent.qqlivetv.arch.util.ExposureHelper;
import com.tencent.qqlivetv.detail.event.PostponedEnterTransitionEvent;
import com.tencent.qqlivetv.externalApk.DownloadApkService;
import com.tencent.qqlivetv.framemgr.ActionValue;
import com.tencent.qqlivetv.framemgr.ActionValueMap;
import com.tencent.qqlivetv.framemgr.FrameManager;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.model.config.CommonCfgUtils;
import com.tencent.qqlivetv.model.open.account.OpenLoginHelper;
import com.tencent.qqlivetv.model.parent.ParentIdentManager;
import com.tencent.qqlivetv.model.path.PathRecorder;
import com.tencent.qqlivetv.model.popup.PopupManager;
import com.tencent.qqlivetv.model.provider.AppEventBus;
import com.tencent.qqlivetv.uikit.widget.EmptyAccessibilityDelegate;
import com.tencent.qqlivetv.utils.CacheUtils;
import com.tencent.qqlivetv.utils.DateUtils;
import com.tencent.qqlivetv.windowplayer.base.BasePlayerActivity;
import com.tencent.qqlivetv.windowplayer.base.BasePlayerModel;
import com.tencent.qqlivetv.windowplayer.base.SwitchWindowPlayerListener;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager;
import com.tencent.qqlivetv.windowplayer.window.core.PlayerLayer;
import com.tencent.tads.main.AppAdConfig;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 详情页Activity基类
 */
public abstract class DetailBaseActivity extends BasePlayerActivity<BasePlayerModel> implements SwitchWindowPlayerListener {
    public static final String FT_PAGE = "fragment_tag.page";
    public static final String KEY_EXTRA_DATA = "extra_data";
    /**
     * Appending hashCode lets log lines from two live instances of the same subclass be told
     * apart.
     */
    protected final String logTag = getClass().getSimpleName() + "_" + hashCode();

    /**
     * The three views below are looked up in onCreate and restacked by bringPlayerToFront and
     * bringContentToFront; they stay null until onCreate has run.
     */
    protected View playerLayerView;
    protected View contentContainer;
    protected View overlayView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        TVCommonLog.i(logTag, "onCreate: savedInstanceState = [" + savedInstanceState + "]");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_cover);

        initPlayerLayer();

        EmptyAccessibilityDelegate.apply(findViewById(android.R.id.content));

        // 注册layer管理
        MediaPlayerLifecycleManager.getInstance().registerSwitchWindowPlayer(this);

        // The A/B test id is set only when the extra data has an "ab_ext_str" entry with a
        // non-empty string value.
        ActionValueMap extraData = DateUtils.getActionValueMap(getIntent(), KEY_EXTRA_DATA);
        if (extraData != null && extraData.containsKey("ab_ext_str")) {
            ActionValue value = extraData.get("ab_ext_str");
            if (value != null && !TextUtils.isEmpty(value.getStrVal())) {
                setAbTestAid(value.getStrVal());
            }
        }

        // 初始化view
        playerLayerView = findViewById(R.id.player_layer);
        contentContainer = findViewById(R.id.rl_detail_fragment_container);
        overlayView = findViewById(R.id.error_overlay_view);

        // 页面恢复时重新处理登录状态
        if (savedInstanceState != null && CommonCfgUtils.isThirdAccountAuthOpen()) {
            // On recreation with third-party account auth enabled, login-free ads are switched off
            // and the login state is reset before it is refreshed, so the refresh starts from a
            // cleared state.
            AppAdConfig.getInstance().setEnableLoginFreeAd(false);
            OpenLoginHelper.resetLoginState(QQLiveApplication.getAppContext());
            OpenLoginHelper.refreshLoginState(QQLiveApplication.getAppContext());
        }
    }

    @Override
    protected void onStartPlay() {
    }

    @Override
    protected void onResume() {
        TVCommonLog.i(logTag, "onResume() called");
        super.onResume();

        DownloadApkService.onResume(this);
        // Hands AppEventBus a task that calls CacheUtils.clear; a subclass's own private
        // clearCache does not replace this static one.
        AppEventBus.getInstance().post(DetailBaseActivity::clearCache);
        // The guard keeps a repeated onResume from registering twice; onPause unregisters, so
        // @Subscribe methods here and in subclasses get events only while the page is resumed.
        if (!InterfaceTools.getEventBus().isRegistered(this)) {
            InterfaceTools.getEventBus().register(this);
        }
        // Popups are blocked while a detail page is resumed; nothing in this class allows them
        // again.
        PopupManager.getInstance().setPopupAllowed(false);
        setProtectFromStrictMemory(false);
    }

    private static void clearCache() {
        CacheUtils.clear();
    }

    @Override
    protected void onPause() {
        TVCommonLog.i(logTag, "onPause() called");
        super.onPause();
        InterfaceTools.getEventBus().unregister(this);
        ParentIdentManager.getInstance().onPagePause();
    }

    @Override
    protected void onStop() {
        TVCommonLog.i(logTag, "onStop() called");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        TVCommonLog.i(logTag, "onDestroy() called");
        super.onDestroy();
    }

    @Override
    protected boolean isSupportZDialog() {
        return true;
    }

    /**
     * Null or empty path info is stored as an empty string, then recorded with getExtras(), which
     * is empty unless a subclass overrides it.
     */
    public void updateJumpOutInfo(String pathInfo) {
        if (TextUtils.isEmpty(pathInfo)) {
            mJumpOutInfo = "";
        } else {
            mJumpOutInfo = pathInfo;
        }
        PathRecorder.getInstance().setJumpOutInfo(mJumpOutInfo, getExtras());
    }

    @Override
    protected String getExtras() {
        return "";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostponedEnterTransitionEvent(PostponedEnterTransitionEvent event) {
    }

    @Override
    protected void hideSiblingViews(PlayerLayer playerLayer, SimpleArrayMap<View, Integer> siblings) {
        TVCommonLog.i(logTag, "onPlayerBecomeFullScreen() called");
        super.hideSiblingViews(playerLayer, siblings);
    }

    @Override
    protected void restoreSiblingViews(PlayerLayer playerLayer, SimpleArrayMap<View, Integer> siblings) {
        TVCommonLog.i(logTag, "onPlayerBecomeMiniScreen() called");
        super.restoreSiblingViews(playerLayer, siblings);
    }

    @Override
    public void onSwitchPlayerWindow(MediaPlayerConstants.WindowType windowType) {
        updateDrawOrder(windowType);
    }

    @Override
    public void onWindowPlayerEnter() {
    }

    @Override
    public void onWindowPlayerExit() {
    }

    /**
     * True when the page fragment tagged FT_PAGE is already attached, for example after the
     * fragment manager restored it on recreation.
     */
    protected boolean hasPageFragment() {
        return getSupportFragmentManager().findFragmentByTag(FT_PAGE) != null;
    }

    /**
     * A first press logs the focused view; held-key repeats log the focus only in debug builds and
     * otherwise just a short marker.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 打印遥控器按键事件
        if (event.getRepeatCount() == 0) {
            Window window = getWindow();
            View view = window != null ? window.getCurrentFocus() : null;
            TVCommonLog.i(logTag, "dispatchKeyEvent: currentFocus = [" + view + "], event = [" + event + "]");
        } else {
            if (TVCommonLog.isDebug()) {
                Window window = getWindow();
                View view = window != null ? window.getCurrentFocus() : null;
                TVCommonLog.i(logTag, "dispatchKeyEvent: pressing. currentFocus = [" + view + "]");
            } else {
                TVCommonLog.i(logTag, "dispatchKeyEvent: pressing.");
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onVoiceQuery(HashMap<String, String[]> queryMap) {
        // Commands arrive as "key:op1,op2" groups joined by "&", and the full-screen group is
        // always appended. A null command string becomes "null&0_fullscreen:全屏,全屏播放", whose first
        // group has no colon and is skipped.
        String mCommandsStr = ExposureHelper.getVoiceCommands();
        mCommandsStr += "&0_fullscreen:全屏,全屏播放";

        if (!TextUtils.isEmpty(mCommandsStr)) {
            String[] dress = mCommandsStr.split("&");
            // The loop still walks the array split on "&" even though dress is reassigned inside
            // it. A group is kept only if it splits into exactly two parts on ":";
            // "0_fullscreen:全屏,全屏播放" maps "0_fullscreen" to two phrases.
            for (String s : dress) {
                dress = s.split(":");
                if (dress.length == 2) {
                    String[] ops = dress[1].split(",");
                    // A later group with the same key replaces the earlier entry.
                    queryMap.put(dress[0], ops);
                }
            }
        }

        queryMap.put("0_episode", new String[]{"$P(_EPISODE)"});
    }

    @Override
    public void onExecute(Intent intent) {
        // Channel 1: a non-empty dispatcher result is sent back directly through Feedback with
        // code 3, while an empty result means the dispatcher did not handle the intent.
        String feedbackMsg = VoiceDispatcher.getInstance(1).dispatch(intent);

        // 是否能处理
        if (TextUtils.isEmpty(feedbackMsg)) {
            handleVoiceCommand(intent, 1);
        } else {
            Feedback feedback = new Feedback(this);
            feedback.begin(intent);
            feedback.feedback(feedbackMsg, 3);
        }
    }

    @Override
    public void onVoiceExecute(Intent voiceIntent) {
        // Channel 2 tries the global dispatcher first, then the page voice handler with the
        // intent's "_action". Only when both return empty does handleVoiceCommand take over; it
        // sends its own reply, hence the early return.
        VoiceFeedbackUtils.prepare(voiceIntent);
        VoiceUtils.recordIntent(voiceIntent);
        String voiceFeedback = VoiceDispatcher.getInstance(2).dispatch(voiceIntent);
        // 是否能处理
        if (TextUtils.isEmpty(voiceFeedback) && voiceIntent != null) {
            String action = voiceIntent.getStringExtra("_action");
            if (TextUtils.isEmpty(voiceFeedback = VoiceUtils.getPageVoiceHandler().handleAction(action))) {
                handleVoiceCommand(voiceIntent, 2);
                return;
            }
        }
        // Reached when either handler produced text, or when the intent is null, in which case the
        // empty dispatcher result is sent.
        VoiceFeedbackSender sender = new VoiceFeedbackSender(this);
        sender.begin(voiceIntent);
        sender.feedback(0, voiceFeedback, VoiceUtils.getFeedbackExtras());
    }

    /**
     * Expects a non-null intent whose "_command" extra selects the action. Version picks the reply
     * channel: 2 uses VoiceFeedBack, and any other value uses Feedback with code 3.
     */
    private void handleVoiceCommand(Intent voiceIntent, int version) {
        String command = voiceIntent.getStringExtra("_command");
        int index = -1;

        String feedback;
        if (TextUtils.equals("0_fullscreen", command)) {
            // Full screen is possible only while the window player is showing. The QAPM
            // full-screen scene is reported in both the already-full case and the just-switched
            // case.
            final boolean isShowWindowPlayer = MediaPlayerLifecycleManager.getInstance().isShowWindowPlayer();
            if (isShowWindowPlayer) {
                if (MediaPlayerLifecycleManager.isFullScreen()) {
                    feedback = VoiceFeedbackUtils.getString(this, R.string.voice_feedback_full_screen_already);
                } else {
                    MediaPlayerLifecycleManager.getInstance().setFullScreen();
                    feedback = VoiceFeedbackUtils.getString(this, R.string.voice_feedback_full_screen_done);
                }
                reportFullScreenState();
            } else {
                feedback = VoiceFeedbackUtils.getString(this, R.string.voice_feedback_full_screen_no_support);
            }
        } else if (TextUtils.equals("0_episode", command)) {
            feedback = MediaPlayerLifecycleManager.getInstance().executeVoice(voiceIntent, version);
            if (TextUtils.isEmpty(feedback)) {
                feedback = VoiceFeedbackUtils.getString(this, R.string.voice_feedback_not_support);
            }
        } else if (TextUtils.equals(command, "0_exit")) {
            // Exit is handled as a back press, and the reply is still sent afterwards.
            onBackPressed();
            feedback = VoiceFeedbackUtils.getString(this, R.string.voice_feedback_open_back);
        } else {
            // Any other command takes its reply from ExposureHelper, which also supplied the
            // exposed commands in onVoiceQuery.
            feedback = ExposureHelper.getCommandFeedback(command);
        }

        TVCommonLog.i(logTag, "command: " + command + ",index: " + index);
        if (version == 2) {
            VoiceFeedBack voiceFeedBack = new VoiceFeedBack(this);
            voiceFeedBack.begin(voiceIntent);
            voiceFeedBack.feedback(0, feedback, VoiceUtils.getFeedbackExtras());
        } else {
            Feedback feedbackSender = new Feedback(this);
            feedbackSender.begin(voiceIntent);
            feedbackSender.feedback(feedback, 3);
        }
    }

    /**
     * Declared abstract again so that each concrete detail page must supply its own path name.
     */
    @Override
    protected abstract String getPathName();

    @Override
    protected String getDTReportPageId() {
        return "page_detail";
    }

    /**
     * Each bringToFront moves a view to the top of its parent's drawing order, so the last call
     * wins: the player layer ends on top, then the overlay, then the content.
     */
    public void bringPlayerToFront() {
        contentContainer.bringToFront();
        overlayView.bringToFront();
        playerLayerView.bringToFront();
    }

    /**
     * The same restacking, but with the content container drawn topmost over the player and the
     * overlay.
     */
    public void bringContentToFront() {
        overlayView.bringToFront();
        playerLayerView.bringToFront();
        contentContainer.bringToFront();
    }

    protected void updateDrawOrder(MediaPlayerConstants.WindowType type) {
        TVCommonLog.i(logTag, "checkDrawOrder: windowType = [" + type + "]");
        // Only the top activity restacks, so a detail page under another page keeps its order.
        // SMALL puts the content on top; FLOAT and every other type put the player on top.
        final boolean isTopActivity = FrameManager.getInstance().getTopActivity() == this;
        if (isTopActivity) {
            if (type == MediaPlayerConstants.WindowType.FLOAT) {
                bringPlayerToFront();
            } else if (type == MediaPlayerConstants.WindowType.SMALL) {
                bringContentToFront();
            } else {
                bringPlayerToFront();
            }
        }
    }

    protected void reportFullScreenState() {
        // Begins the full-screen QAPM scene when in full screen and ends it otherwise; callers run
        // this after the full-screen state may have changed.
        if (MediaPlayerLifecycleManager.isFullScreen()) {
            QapmHelper.beginScene(QapmConstants.Scene.FULL_SCREEN);
        } else {
            QapmHelper.endScene(QapmConstants.Scene.FULL_SCREEN);
        }
    }
}

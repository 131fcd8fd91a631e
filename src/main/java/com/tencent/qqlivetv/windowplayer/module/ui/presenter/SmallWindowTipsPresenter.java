package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.QQLiveApplication;
import com.lanvenex.video.R;
import com.lanvenex.video.data.jce.Video;
import com.lanvenex.video.logic.ApplicationConfig;
import com.tencent.qqlivetv.media.base.MediaState;
import com.tencent.qqlivetv.media.statemachine.EventSink;
import com.tencent.qqlivetv.media.data.base.MediaData;
import com.tencent.qqlivetv.model.detail.CopyRightInfo;
import com.tencent.qqlivetv.model.detail.DetailInfoManager;
import com.tencent.qqlivetv.model.kanta.KantaHelper;
import com.tencent.qqlivetv.model.kanta.data.KantaInfo;
import com.tencent.qqlivetv.model.user.UserAccountInfoServer;
import com.tencent.qqlivetv.model.projection.PlayerEnvChecker;
import com.tencent.qqlivetv.model.projection.ProjectionManager;
import com.tencent.qqlivetv.tvplayer.PlayerUtils;
import com.tencent.qqlivetv.tvplayer.model.VideoCollection;
import com.tencent.qqlivetv.tvplayer.model.VideoInfo2;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.base.BasePresenter2;
import com.tencent.qqlivetv.windowplayer.base.EventHandler;
import com.tencent.qqlivetv.windowplayer.data.MediaDataSource;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager;
import com.tencent.qqlivetv.windowplayer.core.PlayerContext;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.helper.FastVideoHelper;
import com.tencent.qqlivetv.windowplayer.module.ui.view.SmallWindowTipsView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class SmallWindowTipsPresenter extends BasePresenter2<SmallWindowTipsView> {

    // 小窗口下Tips
    protected boolean mIsShowingTips = false;

    private boolean mIsShowedCopyRightTips = false;
    /**
     * Posts hideTipsRunnable on the main looper, so the hide touches the view on the UI thread.
     */
    private Handler mHandler;

    public SmallWindowTipsPresenter(PlayerType playerType, PlayerManager2 manager) {
        super(playerType, manager);
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
    }

    @Override
    public void initView() {
        inflateView(R.layout.tvkit_small_window_tips);
    }

    @Override
    public void onEnter(PlayerContext context) {
        super.onEnter(context);
        resetTipsState();
        ArrayList<String> eventNames = new ArrayList<>();
        eventNames.add("openPlay");
        eventNames.add("play");
        eventNames.add("error");
        eventNames.add("completion");
        eventNames.add("showTips");
        eventNames.add("LOADINGVIEW_STATE");
        // KANTA需要
        eventNames.add("KANTA_MODE_CHANGE");
        // Every name in this list reaches onEvent2, which picks the branch by comparing the event
        // name.
        getEventBus().addBatchEventListener(eventNames, this);
    }

    private void resetTipsState() {
        mIsShowingTips = false;
        mIsShowedCopyRightTips = false;
    }

    @Override
    public EventHandler.EventResult onEvent2(Event event) {
        // Every branch below reads the player manager, so dispatch stops here when it is missing.
        if (mediaPlayerManager == null) {
            // 直接结束分发
            return null;
        }
        VideoInfo2 videoInfo = mediaPlayerManager.getVideoInfo();
        // 播放
        if (TextUtils.equals(event.getName(), "openPlay")) {
            showOpenPlayTips(videoInfo);
        } else if (TextUtils.equals(event.getName(), "play")) {
            showPlayTips(videoInfo);
        } else if (TextUtils.equals(event.getName(), "error")
                || TextUtils.equals(event.getName(), "completion")) {
            // 隐藏
            if (isSmall) {
                dismissPopup();
                if (TVCommonLog.isDebug()) {
                    TVCommonLog.d("SmallWindowTipsPresenter", "showTips!: " + event.getName());
                }
                PlayerUtils.dispatchMessage(getEventBus(), "HIDE_KANTA_POP_VIEW");
                applyTipsWithDuration(false, false, 0, false,
                        getDefaultTipsText(), false);
            }
        } else if (TextUtils.equals(event.getName(), "showTips")) {
            // Parameter 0 is unboxed as an int, so this event must carry an Integer first. Only
            // flag value 6 is acted on.
            int flag = (int) event.getParams().get(0);
            if (flag == 6) {
                if (isSmall) {
                    dismissPopup();
                    if (TVCommonLog.isDebug()) {
                        TVCommonLog.d("SmallWindowTipsPresenter", "showTips SHOW_TIPS!");
                    }
                    PlayerUtils.dispatchMessage(getEventBus(), "HIDE_KANTA_POP_VIEW");
                    applyTipsWithDuration(false, false, 0, false, getDefaultTipsText(), false);
                }
            }
        } else if (TextUtils.equals(event.getName(), "LOADINGVIEW_STATE")) {
            // 加载中，隐藏视图
            Boolean showLoading = PlayerUtils.getTypedParam(event, Boolean.class, 0);
            // A missing Boolean counts as "not loading". The view is then shown again only once
            // the player reports it is ready.
            if (showLoading != null && showLoading) {
                if (isViewShown() && mView != null) {
                    mView.setVisibility(View.GONE);
                }
            } else if (mediaPlayerManager.isPlayerReady() && mView != null) {
                mView.setVisibility(View.VISIBLE);
            }
        } else if (TextUtils.equals("KANTA_MODE_CHANGE", event.getName())) {
            onKantaModeChange(videoInfo);
        }
        return null;
    }

    private void onKantaModeChange(VideoInfo2 videoInfo) {
        if (isSmall && videoInfo != null) {
            // Clears any popup while the window is not visible. The same step opens the other show
            // paths below.
            if (!isWindowVisible()) {
                dismissPopup();
            }
            if (TVCommonLog.isDebug()) {
                TVCommonLog.d("SmallWindowTipsPresenter", "KANTA_MODE_CHANGE tips!");
            }
            boolean show = false;
            boolean isKantaMode = videoInfo.isKantaMode();
            KantaInfo kantaInfo = videoInfo.getKantaInfo();
            // The tip is marked for display only in Kanta mode with a KantaInfo whose mode is 0.
            // In every other case setTipsText gets show=false.
            if (isKantaMode && kantaInfo != null && kantaInfo.getMode() == 0) {
                show = true;
            }
            if (mView != null) {
                // Trial Kanta playback gets the trial wording, and everything else gets the normal
                // Kanta wording.
                mView.setTipsText(show,
                        videoInfo.isKantaTrial() ? KantaHelper.getTrialTips(mediaPlayerManager) : KantaHelper.getTips(mediaPlayerManager));
            }
            mHandler.removeCallbacks(hideTipsRunnable);
            // Replaces any pending hide, so the Kanta tip stays up for a full 5000 ms.
            mHandler.postDelayed(hideTipsRunnable, 5000);
        }
    }

    private void showPlayTips(VideoInfo2 videoInfo) {
        if (isSmall && videoInfo != null && mediaPlayerManager != null) {
            TVCommonLog.i("SmallWindowTipsPresenter", "onEvent PLAY showFullScreen showTrial = " + mediaPlayerManager.isShowTrial());
            if (!isWindowVisible()) {
                dismissPopup();
            }
            if (TVCommonLog.isDebug()) {
                TVCommonLog.d("SmallWindowTipsPresenter", "PLAY  tips!");
            }
            PlayerUtils.dispatchMessage(getEventBus(), "HIDE_KANTA_POP_VIEW");
            // The fast-video tip needs the global switch on, a media item that is not a trial and
            // support from that item. isSmall is already true inside this block.
            MediaData data = mediaPlayerManager.getMediaData();
            // 倍速
            boolean isFastVideo = isSmall
                    && FastVideoHelper.isFastVideoEnabled()
                    && !data.isTrial()
                    && data.isFastVideoSupported();
            if (isFastVideo && mView != null) {
                String fastVideoTip = FastVideoHelper.getFastVideoTip();
                // An empty or null tip from the helper falls back to the built-in resource string.
                if (TextUtils.isEmpty(fastVideoTip)) {
                    fastVideoTip = QQLiveApplication.getAppContext().getString(R.string.tips_trail_need_buy_vip_fast_video);
                }
                mView.setFastVideoTip(fastVideoTip);
            }
            // 版权（新版本屏幕旋转不显示）
            boolean isShowCopyRightTip = false;
            if (!mIsShowedCopyRightTips && getPlayerType() != PlayerType.new_rotate) {
                Video video = videoInfo.getCurrentVideo();
                if (video != null && video.getVid() != null) {
                    // The lookup key is the id of the video's collection, which is cast to
                    // VideoCollection.
                    CopyRightInfo info = DetailInfoManager.getInstance().
                            getDetailCopyRightInfo(((VideoCollection)videoInfo.getCollection()).id);
                    if (info != null && info.getTitle() != null && info.getContent() != null) {
                        isShowCopyRightTip = true;
                        StringBuilder sb = new StringBuilder();
                        sb.append(info.getTitle()).append(info.getContent());
                        if (mView != null) {
                            mView.setCopyRightTips(sb.toString());
                        }
                    }
                    mIsShowedCopyRightTips = true;
                }
            }
            showTipsForVideoWithFlags(videoInfo, mIsShowingTips, !mIsShowingTips && isShowCopyRightTip, isFastVideo);
            mHandler.removeCallbacks(hideTipsRunnable);
            mHandler.postDelayed(hideTipsRunnable, 5000);
        }
    }

    private void showOpenPlayTips(VideoInfo2 videoInfo) {
        if (videoInfo != null && videoInfo.getCurrentVideo() != null) {
            TVCommonLog.d("SmallWindowTipsPresenter", "onEvent OPEN_PLAY showWindowTips: showTrial = "
                    + mediaPlayerManager.isShowTrial() + ", mIsSmall: " + isSmall);
            if (isSmall) {
                mIsShowedCopyRightTips = false;
                if (!isWindowVisible()) {
                    dismissPopup();
                }
                if (TVCommonLog.isDebug()) {
                    TVCommonLog.d("SmallWindowTipsPresenter", "OPEN_PLAY tips!");
                }
                PlayerUtils.dispatchMessage(getEventBus(), "HIDE_KANTA_POP_VIEW");
                showTipsForVideo(videoInfo, mIsShowingTips, false);
                mHandler.removeCallbacks(hideTipsRunnable);
                mHandler.postDelayed(hideTipsRunnable, 5000);
            }
        }
    }

    @Override
    public void onWindowTypeChanged(MediaPlayerConstants.WindowType type) {
        super.onWindowTypeChanged(type);
        // This value only decides whether a stale popup is dismissed. It has no effect on the
        // visibility logic below.
        boolean showTipsView = isSmall
                && mediaPlayerManager != null
                && mediaPlayerManager.isShowTrial();
        TVCommonLog.i("SmallWindowTipsPresenter", "doSwitchWindows: needShowTipsView: " + showTipsView);

        if (showTipsView && !isWindowVisible()) {
            dismissPopup();
        }
        if (mView == null) {
            return;
        }
        // A paused or user-hidden player hides the view. Otherwise, in small mode, a GONE view is
        // refreshed only while media is playing or paused.
        if ((isPaused || isHiddenByUser) && mView.getVisibility() == View.VISIBLE) {
            mView.setVisibility(View.GONE);
        } else if (isSmall) {
            if (mView.getVisibility() == View.GONE) {
                if (mediaPlayerManager == null) {
                    return;
                }
                if (mediaPlayerManager.isPlaying() || mediaPlayerManager.isPaused()) {
                    VideoInfo2 videoInfo = mediaPlayerManager.getVideoInfo();
                    if (videoInfo != null) {
                        if (TVCommonLog.isDebug()) {
                            TVCommonLog.d("SmallWindowTipsPresenter", "showTips: doSwitchWindows");
                        }
                        PlayerUtils.dispatchMessage(getEventBus(), "HIDE_KANTA_POP_VIEW");
                        showTipsForVideo(videoInfo, false, false);
                    }
                    // The hide is scheduled even when no video info was available to show.
                    mHandler.removeCallbacks(hideTipsRunnable);
                    mHandler.postDelayed(hideTipsRunnable, 5000);
                }
            }
        }
    }

    private Runnable hideTipsRunnable = new Runnable() {
        @Override
        public void run() {
            if (mView != null) {
                mView.hide();
            }
        }
    };

    /**
     * Returns "" when there is no view. With a current projection device, the projection wording
     * replaces the plain charge wording.
     */
    private String getDefaultTipsText() {
        String tips = "";
        if (mView != null) {
            // 默认付费
            tips = mView.getResources().getString(R.string.tips_trail_charge);
            if (ProjectionManager.getInstance().getCurrentDevice() != null) {
                tips = mView.getResources().getString(R.string.tips_trail_charge_projection);
            }
        }
        return tips;
    }

    /**
     * Converting milliseconds to milliseconds leaves the value at 2500.
     */
    public static final long HIDE_DELAY_MILLIS = TimeUnit.MILLISECONDS.toMillis(2500);

    // 普通预览时间--观看提示消息
    public void showTips(boolean isTrial) {
        // Always takes the not-logged-in path of updateTips.
        updateTips(isTrial, false /*isLogin*/);
    }

    /**
     * @param isTrial 是否试看
     * @param isLogin 用户登录, 默认 false
     */
    public void updateTips(boolean isTrial, boolean isLogin) {
        // The flag is stored before the paused check, so later play events still see the latest
        // trial state.
        mIsShowingTips = isTrial;
        if (isPaused || isHiddenByUser) {
            return;
        }
        if (!isWindowVisible()) {
            dismissPopup();
        }
        // In the login path, a trial shows account-specific text with a timed hide, and a
        // non-trial clears the account text to "".
        if (isLogin) {
            if (isTrial) {
                mHandler.removeCallbacks(hideTipsRunnable);
                mHandler.postDelayed(hideTipsRunnable, 5000);
                PlayerUtils.dispatchMessage(getEventBus(), "HIDE_KANTA_POP_VIEW");
                String tips = getAccountTipsText();
                if (mView != null) {
                    mView.setAccountTips(isLogin, tips);
                }
            } else {
                if (mView != null) {
                    mView.setAccountTips(isLogin, "");
                }
            }
        } else {
            // The loading view, or the tips view when no projection device is active, takes
            // precedence, and this view is hidden.
            if (hasPresenter(LoadingViewPresenter.class)
                    || (hasPresenter(TipsViewPresenter.class) && ProjectionManager.getInstance().getCurrentDevice() == null)) {
                if (mView != null) {
                    mView.setVisibility(View.GONE);
                }
            } else {
                if (isTrial) {
                    mHandler.removeCallbacks(hideTipsRunnable);
                    mHandler.postDelayed(hideTipsRunnable, 5000);
                    PlayerUtils.dispatchMessage(getEventBus(), "HIDE_KANTA_POP_VIEW");
                }
                if (mediaPlayerManager != null && mediaPlayerManager.getVideoInfo() != null) {
                    VideoInfo2 videoInfo = mediaPlayerManager.getVideoInfo();
                    boolean needShowCopyRightTip = !mIsShowedCopyRightTips && !mediaPlayerManager.isPlayingAd();
                    showTipsForVideo(videoInfo, mIsShowingTips, !mIsShowingTips && needShowCopyRightTip);
                } else if (mView != null) {
                    mView.setDefaultTips(isTrial, getDefaultTipsText());
                }
                if (isTrial) {
                    PlayerEnvChecker.checkEnv();
                }
            }
        }
    }

    /**
     * Picks account text by VIP state. A VIP account with type 13 gets not_charge, and other VIP
     * accounts get tencent_vip. A non-VIP with type 0 gets not_charge for pay type 7. Otherwise it
     * gets not_charge2 when logged in and tencent_vip when not. Anyone else gets tencent_vip.
     */
    private String getAccountTipsText() {
        String result;
        // Resources come from the lifecycle manager's context rather than the view, so this works
        // even when mView is null.
        Context context = MediaPlayerLifecycleManager.getInstance().getContextWrapper();
        // 根据当前用户类型和播放定一个控制UI的显示与隐藏
        if (UserAccountInfoServer.getInstance().getVipInfo().isVipAccount()) {
            boolean hasVipStatus = UserAccountInfoServer.getInstance().getVipInfo().hasVipType(13);
            if (hasVipStatus) {
                result = context.getResources().getString(R
                        .string.tips_trial_not_charge);
            } else {
                result = context.getResources().getString(R
                        .string.tips_trial_tencent_vip);
            }
        } else if (UserAccountInfoServer.getInstance().getVipInfo().hasVipType(0)) {
            VideoInfo2 videoInfo = null;
            if (mediaPlayerManager != null) {
                videoInfo = mediaPlayerManager.getVideoInfo();
            }
            boolean loggedIn = UserAccountInfoServer.getInstance().getVipInfo().isLoggedIn();
            if (loggedIn) {
                if (videoInfo != null) {
                    int pay = videoInfo.getPayType();
                    if (pay == 6) {
                        result = context
                                .getResources().getString(R.string.tips_trial_not_charge2);
                    } else if (pay == 4) {
                        result = context.getResources()
                                .getString(R.string.tips_trial_not_charge2);
                    } else if (pay == 7) {
                        result = context
                                .getResources().getString(R.string.tips_trial_not_charge);
                    } else {
                        result = context.getResources()
                                .getString(R.string.tips_trial_not_charge2);
                    }
                } else {
                    result = context.getResources()
                            .getString(R.string.tips_trial_not_charge2);
                }
            } else {
                if (videoInfo != null) {
                    int pay = videoInfo.getPayType();
                    if (pay == 6) {
                        result = context
                                .getResources().getString(R.string.tips_trial_tencent_vip);
                    } else if (pay == 4) {
                        result = context.getResources()
                                .getString(R.string.tips_trial_tencent_vip);
                    } else if (pay == 7) {
                        result = context.getResources().getString(R.string.tips_trial_not_charge);
                    } else {
                        result = context.getResources().getString(R.string.tips_trial_tencent_vip);
                    }
                } else {
                    result = context.getResources()
                            .getString(R.string.tips_trial_tencent_vip);
                }
            }
        } else {
            result = context.getResources().getString(R.string.tips_trial_tencent_vip);
        }
        return result;
    }

    @Override
    public void onExit() {
        super.onExit();
        mIsShowingTips = false;
        // Resets the trial flag first, so a later session does not start in trial-tip mode.
        clearTips();
    }

    private void showTipsForVideo(VideoInfo2 videoInfo, boolean trial, boolean showCopyRight) {
        // Same as the flagged variant, but with the fast-video tip turned off.
        showTipsForVideoWithFlags(videoInfo, trial, showCopyRight, false);
    }

    private void showTipsForVideoWithFlags(VideoInfo2 videoInfo, boolean trial, boolean showCopyRight,
                                     boolean isFastVideo) {
        String defaultTips = getDefaultTipsText();
        MediaDataSource data = mediaPlayerManager == null ? null : mediaPlayerManager.getMediaData();
        boolean isOnPlaying = mediaPlayerManager != null && isPlayingState(mediaPlayerManager.getEventSink());
        // Trial text with a duration needs trial media in a playing or paused state. The duration
        // is divided by 60 with integer division: for example 360 gives 6, and anything under 60
        // gives 0, which falls back to the generic trial string.
        if (data != null && data.isTrial() && isOnPlaying) {
            // 是预览期
            applyTipsWithDuration(trial, true, (int) (data.getTrialDuration() / 60), showCopyRight,
                    defaultTips, isFastVideo);
        } else if (PlayerUtils.isPaidVideo(videoInfo.getCurrentVideo()) && isOnPlaying) {
            // 付费影片显示
            if (mView != null) {
                // For a paid video during playback, a fixed paid-video notice replaces the trial
                // text. Nothing happens without a view.
                applyTipsWithText(trial, true, mView.getResources()
                                .getString(R.string.notice_paid_video),
                        showCopyRight, defaultTips, isFastVideo);
            }
        } else {
            // Not in trial and not paid, or not playing: the tips are applied without VIP emphasis
            // and with no duration.
            applyTipsWithDuration(trial, false, 0, showCopyRight, defaultTips, isFastVideo);
        }
    }

    private void applyTipsWithDuration(boolean trial, boolean isTrailVip, int duration,
                                      boolean showCopyRight, String defaultTips, boolean showFastVideo) {
        if (mView != null) {
            String trialTips;
            // Zero or a negative duration uses the generic trial string. A positive one is
            // formatted into the minutes string, for example 6 becomes "6".
            if (duration <= 0) {
                trialTips = mView.getResources().getString(R.string.tips_trial);
            } else {
                trialTips = mView.getResources().getString(R.string.tips_trail_minutes,
                        String.valueOf(duration));
            }
            applyTipsWithText(trial, isTrailVip, trialTips, showCopyRight, defaultTips,
                              showFastVideo);
        }
    }

    private void applyTipsWithText(boolean trail, boolean isTrailVip, String trailTips,
                                   boolean showCopyRight, String defaultTips, boolean showFastVideo) {

        if (getPlayerType() == PlayerType.new_rotate) {
            showCopyRight = false;
            isTrailVip = false;
            showFastVideo = false;
        }

        if (ApplicationConfig.isChildApp()) {
            showCopyRight = false;
        }
        if (mView != null) {
            mView.setTipsDetails(trail, isTrailVip, trailTips, showCopyRight, defaultTips,
                    showFastVideo);
        }
    }

    /**
     * Both paused states count as playing, so a paused trial keeps its duration-based tip.
     */
    private boolean isPlayingState(EventSink eventSink) {
        return eventSink.isAnyState(MediaState.STARTING, MediaState.STARTED,
                MediaState.PAUSED, MediaState.USER_PAUSED);
    }
}

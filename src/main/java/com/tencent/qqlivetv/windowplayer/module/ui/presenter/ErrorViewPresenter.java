/*
 * Decides whether and how a playback error is shown. It turns player error events into one of
 * three results: a full-screen error view with buttons, a login or pay screen, or, in a small
 * window, a "showTips" event carrying a numeric tip type. onEnter registers the events, and
 * onEvent sends "error" through shouldShowError and handleError, which then picks
 * handleErrorAction in full screen or showErrorTips otherwise. smallShowTipsType is shared state:
 * it remembers the last tip type so onWindowTypeChanged can send it again, and so updateErrorText
 * can turn a full-screen "showTips" into a title and description. A main-looper Handler receives
 * license results and drives a network-recovery retry that can wait for focus; onExit removes the
 * listeners and messages and clears the error.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.QQLiveApplication;
import com.lanvenex.video.activity.NetworkSniffActivity;
import com.lanvenex.video.data.jce.Video;
import com.lanvenex.video.data.jce.trialActQuery.PreAuthData;
import com.lanvenex.video.data.jce.tvVideoComm.Action;
import com.lanvenex.video.logic.GlobalCompileConfig;
import com.lanvenex.video.logic.config.ConfigManager;
import com.lanvenex.video.logic.stat.StatHelper;
import com.lanvenex.video.util.NetworkUtils;
import com.tencent.qqlive.utils.ActivityUtils;
import com.tencent.qqlive.utils.ErrorTipsConfig;
import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.tencent.qqlivetv.media.data.base.MediaData;
import com.tencent.qqlivetv.media.model.Definition;
import com.tencent.qqlivetv.media.model.MediaErrorInfo;
import com.tencent.qqlivetv.model.accountstrike.AccountStrikeManager;
import com.tencent.qqlivetv.model.accountstrike.PlayerEnvChecker;
import com.tencent.qqlivetv.model.jce.Database.VideoInfo;
import com.tencent.qqlivetv.model.multiangle.MultiAngleUtils;
import com.tencent.qqlivetv.model.network.NetworkSettingHelper;
import com.tencent.qqlivetv.model.provider.AppEventBus;
import com.tencent.qqlivetv.model.record.HistoryManager;
import com.tencent.qqlivetv.model.user.UserAccountInfoServer;
import com.tencent.qqlivetv.model.videoplayer.LicenseChecker;
import com.tencent.qqlivetv.model.videoplayer.VideoPlayerConfigurator;
import com.tencent.qqlivetv.tvplayer.PlayerUtils;
import com.tencent.qqlivetv.tvplayer.model.MediaSession;
import com.tencent.qqlivetv.tvplayer.model.VideoCollection;
import com.tencent.qqlivetv.tvplayer.model.VideoInfo2;
import com.tencent.qqlivetv.utils.DateUtils;
import com.tencent.qqlivetv.utils.TVUtils;
import com.tencent.qqlivetv.windowplayer.base.BasePresenter2;
import com.tencent.qqlivetv.windowplayer.base.EventHandler;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager;
import com.tencent.qqlivetv.windowplayer.core.PlayerContext;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.data.MediaDataSource;
import com.tencent.qqlivetv.windowplayer.engine.EventFactory;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.helper.ParamHelper;
import com.tencent.qqlivetv.windowplayer.module.ui.view.ErrorView;

import java.util.ArrayList;
import java.util.Map;

/**
 * 統一收口錯誤處理和錯誤顯示
 *
 */
public class ErrorViewPresenter extends BasePresenter2<ErrorView> implements NetworkUtils.NetworkStateListener, ErrorView.OnVisibilityChangedListener {

    private final static String TAG = "ErrorViewPresenter";
    /**
     * The error this presenter is acting on. handleError and showErrorBeforePlay set it;
     * "openPlay" and clearErrorInfo reset it to null. The retry paths read its position as the
     * restart point.
     */
    private MediaErrorInfo errorInfo;
    /**
     * True after an "errorBeforPlay" event and false once handleError runs. It is sent as the
     * boolean parameter of small-window tip types 1, 10, 11 and 13.
     */
    private boolean errorBeforePlay;
    /**
     * Last tip type chosen for the small window. Each onEvent copies it into the view, and
     * onWindowTypeChanged sends it again. Its initial 0 falls into the default branch there, which
     * sends type 1.
     */
    private int smallShowTipsType;

    public ErrorViewPresenter(PlayerType type, PlayerManager2 playerManager) {
        super(type, playerManager);
    }

    @Override
    public void onCreateView() {
        // The view is only inflated from this stub later, so mView can be null until inflateView
        // runs; that is why mView is null-checked throughout.
        setViewStubId(2131362084);
    }


    @Override
    public void onEnter(PlayerContext context) {
        // Each name registered below must match a branch string in onEvent exactly, or that event
        // is never handled.
        super.onEnter(context);
        // 监听start event, 收到消息后，重置为不显示状态
        ArrayList<String> events = new ArrayList<>();
        events.add("openPlay");
        events.add("error");
        events.add("errorBeforPlay");
        events.add("videoViewHFocusChanged");
        events.add("showTips");
        getEventBus().register(events, this);
        // The view starts hidden and receives the media player bus so its own buttons can post
        // player events.
        if (mView != null) {
            mView.setEventBus(mMediaPlayerEventBus);
            mView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onExit() {
        // The cleanup order matters. Pending handler messages are dropped so no retry, license or
        // network message runs after exit. The flags are reset so a later handleError can arm the
        // auto-play path again.
        super.onExit();
        removeView();
        if (mView != null) {
            mView.setBackground(false);
            mView.setErrorIconVisible(true);
            mView.getViewTreeObserver().removeOnGlobalFocusChangeListener(focusChangeListener);
        }
        NetworkUtils.removeNetworkStateListener(this);
        // Passing null removes every queued message and callback of this handler, including a
        // delayed MSG_RELEASE_NETWORK_LISTENER.
        handler.removeCallbacksAndMessages(null);
        autoPlayScheduled = false;
        waitingFocus = false;
        // Clears both the local error and the player manager's error, so the next session starts
        // without one.
        clearErrorInfo();
    }

    /**
     * Always returns null. The handling happens as side effects of the branches, and the result of
     * shouldShowError only decides whether the small-tip type is synced at the end.
     */
    @Override
    public EventHandler.EventResult onEvent(Event event) {
        if (TextUtils.equals(event.getName(), "error")) {
            // This early return also skips the setSmallShowTipsType sync below, for example when a
            // live stream ended or the account-strike path took over.
            if (!shouldShowError(event)) {
                return null;
            }
        } else if (TextUtils.equals(event.getName(), "errorBeforPlay")) {
            showErrorBeforePlay(event);
        } else if (TextUtils.equals(event.getName(), "openPlay")) {
            // A new play request hides any visible error and forgets the old one, so a stale error
            // cannot be retried later.
            if (mView != null && isShowing()) {
                mView.setBackground(false);
                mView.setVisibility(View.INVISIBLE);
            }
            errorInfo = null;
        } else if (TextUtils.equals(event.getName(), "videoViewHFocusChanged")) {
            // Only in full screen: when the video view regains focus while the error is visible,
            // focus is passed on to the error view's buttons.
            if (mView != null && mIsFull) {
                Boolean hasFocus = (Boolean) event.getParams().get(0);
                if (hasFocus && mView.isErrorShowing()) {
                    mView.requestErrorFocus();
                }
            }
        } else if (TextUtils.equals(event.getName(), "showTips")) {
            handleFullScreenTips(event);
        }
        // Runs after every handled event, so the view always holds the type that
        // onWindowTypeChanged would send again.
        if (mView != null) {
            mView.setSmallShowTipsType(smallShowTipsType);
        }
        return null;
    }

    /**
     * Lazily inflates and binds the view on first use, because the error can arrive before
     * playback has created anything. In full screen it takes parameter 0 as the error. In a small
     * window it posts tip type 1 with errorBeforePlay true.
     */
    private void showErrorBeforePlay(Event event) {
        if (!mIsInflated || mView == null) {
            inflateView();
            if (mView != null) {
                mView.bindPlayer(mTVMediaPlayerMgr, mMediaPlayerEventBus);
            }
        }
        errorBeforePlay = true;
        if (mIsFull) {
            errorInfo = (MediaErrorInfo) event.getParams().get(0);
            // A null video info skips the projection check in checkLoginExpired, so only the error
            // model decides whether login expiry is checked.
            checkLoginExpired(errorInfo, null);
            if (mView != null) {
                mView.requestFocus();
            }
            // Multi-angle playback shows this error without retry or cancel buttons.
            if (MultiAngleUtils.isMultiAngle(mTVMediaPlayerMgr) && mView != null) {
                mView.setRetryButtonVisible(false);
                mView.setCancelButtonVisible(false);
            }
        } else {
            smallShowTipsType = 1;
            PlayerUtils.notifyEvent(getEventBus(), "showTips", Integer.valueOf(1), Boolean.valueOf(true));
        }
    }

    /**
     * Returns false when the error must not be handled here: a live end, a visible recommendation
     * page, a visible child-clock screen, or the account-strike path. It returns true in the LEAVE
     * scene without calling handleError at all, because of the short-circuit below. Otherwise
     * handleError runs and the result is true, since that method returns false except on the
     * strike path.
     */
    private boolean shouldShowError(Event event) {
        boolean isLive = DateUtils.isLive(mTVMediaPlayerMgr);
        boolean isShortLive = DateUtils.isShortLive(mTVMediaPlayerMgr);
        if (isLive || isShortLive) {
            final MediaErrorInfo errorInfo = mTVMediaPlayerMgr.getErrorInfo();
            // A finished live stream is not an error. Exactly one end event is sent, chosen by
            // player type, and a short live stream sends one only if supportsLiveEnd allows it.
            // The error view stays hidden in every case.
            if (errorInfo != null && errorInfo.isLiveEnd()) {
                if (getPlayerType() == PlayerType.personal_live) {
                    notifyEvent("personal_live_end_show");
                } else if (getPlayerType() == PlayerType.ecommerce_live) {
                    notifyEvent("ecommerce_live_end_show");
                } else if (isShortLive && supportsLiveEnd()) {
                    notifyEvent("ecommerce_short_live_end_show");
                }
                return false;
            }
            if (isModuleShowing(RecommendViewPresenter.class)) { // 推荐页面要显示时，就不需要响应错误事件
                return false;
            }
        }
        ChildClockTimeUpPresenter clockTimeUpPresenter = getModulePresenter(ChildClockTimeUpPresenter.class);
        if (clockTimeUpPresenter != null && clockTimeUpPresenter.isShowing()) {
             TVCommonLog.i(TAG, "childClockTimeUpPresenter is showing, do not show error view");
             return false;
        }
        MediaPlayerConstants.PlayerScene scene = MediaPlayerLifecycleManager.getInstance().getMediaPlayerScene();
        TVCommonLog.d(TAG, "onEvent() called error: scene: " + scene);
        // Example: in the LEAVE scene, handleError is never reached and the method returns true.
        // In another scene, handleError showing the error returns false, and the negation makes
        // the result true.
        if (scene == MediaPlayerConstants.PlayerScene.LEAVE || !handleError(event)) {
            return true;
        }
        return false;
    }

    /**
     * On a switch to full screen, an existing player error is shown in full again, unless the tips
     * presenter is showing a history-position reset. On a switch to a small window, a visible full
     * error is turned back into a small tip and the full view is hidden.
     */
    @Override
    public void onWindowTypeChanged(MediaPlayerConstants.WindowType windowType) {
        super.onWindowTypeChanged(windowType);
        if (isAlive() && mView != null) {
            // The view keeps its own manager reference, which must be refreshed because a window
            // change can come with a different manager instance.
            mView.setTVMediaPlayerMgr(mTVMediaPlayerMgr);
        }
        if (mTVMediaPlayerMgr != null && mMediaPlayerEventBus != null) {
            if (mIsFull) {
                if (mTVMediaPlayerMgr.hasError() && !isTipsShowing()) {
                    handleError(null);
                }
            } else {
                if (isShowing()) {
                    final MediaErrorInfo errorInfo = mTVMediaPlayerMgr.getErrorInfo();
                    // Model 2001 with what 998 is checked first, and it carries the error's detail
                    // text as tip 7. showErrorTips never stores 7 in smallShowTipsType, so it
                    // cannot be replayed from the switch below.
                    if (errorInfo != null && errorInfo.model == 2001 && errorInfo.what == 998) {
                        PlayerUtils.notifyEvent(mMediaPlayerEventBus, "showTips", Integer.valueOf(7), errorInfo.detailInfo);
                    } else {
                        TVCommonLog.i(TAG, "TVMediaPlayerConstants.EVENT_NAME.SHOW_TIPS mSmallShowTipsType=" + smallShowTipsType);
                        // Example: for type 12 the event is showTips(12) with no second parameter,
                        // and for type 10 it is showTips(10, errorBeforePlay). Any unlisted value,
                        // including 0 and 8, falls back to type 1.
                        switch (smallShowTipsType) {
                            case 10:
                            case 11:
                            case 13:
                                PlayerUtils.notifyEvent(getEventBus(), "showTips", Integer.valueOf(smallShowTipsType), Boolean.valueOf(errorBeforePlay));
                                break;
                            case 12:
                            case 14:
                            case 2:
                            case 3:
                                PlayerUtils.notifyEvent(getEventBus(), "showTips", Integer.valueOf(smallShowTipsType));
                                break;
                            default:
                                PlayerUtils.notifyEvent(mMediaPlayerEventBus, "showTips", Integer.valueOf(1), Boolean.valueOf(errorBeforePlay));
                                break;
                        }
                    }
                    if (mView != null) {
                        mView.hide();
                    }
                }
            }
        }
    }

    /**
     * In full screen, a real player error takes priority and is shown as a complete error through
     * showErrorInfo. Only when no error is stored is the tip turned into text. In a small window
     * the full view is just hidden if it is visible.
     */
    private void handleFullScreenTips(Event event) {
        if (mIsFull) {
            MediaPlayerManager mgr = mTVMediaPlayerMgr;
            if (mgr == null) {
                TVCommonLog.w(TAG, "handleFullScreenTips: mMediaPlayerMgr is NULL");
                return;
            }
            final MediaErrorInfo errorInfo = mgr.getErrorInfo();
            if (errorInfo != null) {
                showErrorInfo(mgr.getVideoInfo(), errorInfo);
            } else {
                // Parameter 0 must be the Integer tip type. Anything else is logged and ignored.
                Object argType = event.getParams().get(0);
                if (argType == null || !(argType instanceof Integer)) {
                    TVCommonLog.w(TAG, String.format("onEvent: %s with Invalid Argument", event.getName()));
                    return;
                }
                int type = (int) argType;
                Object extra = event.getParams().size() > 1 ? event.getParams().get(1) : null;
                String detailInfo = "";
                // The second parameter is used as detail text only when it is a String and the
                // type is not 1, 10 or 11. The senders in this class pass a Boolean for those
                // three types.
                if (extra != null && extra instanceof String
                        && type != 1
                        && type != 10
                        && type != 11) {
                    detailInfo = (String) extra;
                }
                updateErrorText(mgr, type, detailInfo);
            }
        } else {
            if (mView != null && mView.getVisibility() == View.VISIBLE) {
                mView.setVisibility(View.INVISIBLE);
            }
            return;
        }
    }

    /**
     * Maps a tip type to a title and description and shows them in the full view. The title starts
     * as detailInfo, so types that never reassign it keep the caller's text. Example: type 5 shows
     * detailInfo as the title with the fixed auto-next description, and type 7 uses the detail or
     * falls back to the fixed auth-failure text. Unlisted types, such as 13, end with both fields
     * empty, so the view is not shown.
     */
    private void updateErrorText(MediaPlayerManager playerMgr, int type, String detailInfo) {
        String title = detailInfo;
        String desc = null;
        Context context = MediaPlayerLifecycleManager.getInstance().getCurrentContext();
        switch (type) {
            case 1:
            case 2:
            case 8:
                // When the network is down, types 1, 2 and 8 all show the same network text and
                // skip their own strings. In that case type 2 does not update smallShowTipsType.
                if (context != null && !ParamHelper.isNetworkAvailable(context)) {
                    title = DateUtils.getString(context, 2131493903);
                    desc = DateUtils.getString(context, 2131493905);
                    break;
                }
                if (type == 1) {
                    title = DateUtils.getString(context, 2131493759);
                } else if (type == 2) {
                    smallShowTipsType = 2;
                    title = DateUtils.getString(context, 2131493752);
                } else {
                    title = DateUtils.getString(context, 2131493768);
                }
                break;
            case 3:
                // Example: a retry count of 9 selects the first title and 10 or more the second.
                // The count is compared as a long against 10.
                MediaDataSource dataSource = playerMgr.getMediaDataSource();
                if (dataSource.getRetryCount() < 10L) {
                    title = DateUtils.getString(context, 2131493770);
                } else {
                    title = DateUtils.getString(context, 2131493763);
                }
                boolean isVipExpired = UserAccountInfoServer.getInstance().getVipManager().isVipExpired();
                TVCommonLog.i(TAG, "isVipExpired = " + isVipExpired);
                VideoInfo2 videoInfo = playerMgr.getVideoInfo();
                PreAuthData preAuthData = null;
                // Pre-auth data is read only when the video has a collection. A non-empty cover
                // text from it is used as the description ahead of every VIP-based choice.
                if (videoInfo != null && videoInfo.getCollection() != null) {
                    preAuthData = dataSource.getPreAuthData();
                }
                if (preAuthData != null && !TextUtils.isEmpty(preAuthData.cover)) {
                    desc = preAuthData.cover;
                } else if (videoInfo != null) {
                    // The description depends on whether the VIP is expired, which VIP flags are
                    // set, and the video's pay status. Pay status 7 maps to the same string in
                    // every branch.
                    if (isVipExpired) {
                        if (UserAccountInfoServer.getInstance().getVipManager().isVip(13)) {
                            if (videoInfo.getPayStatus() == 4) {
                                desc = DateUtils.getString(context, 2131493750);
                            } else if (videoInfo.getPayStatus() == 7) {
                                desc = DateUtils.getString(context, 2131493751);
                            } else {
                                desc = DateUtils.getString(context, 2131493751);
                            }
                        } else {
                            if (videoInfo.getPayStatus() == 7) {
                                desc = DateUtils.getString(context, 2131493751);
                            } else {
                                desc = DateUtils.getString(context, 2131493761);
                            }
                        }
                    } else {
                        if (UserAccountInfoServer.getInstance().getVipManager().isVip(0)) {
                            if (UserAccountInfoServer.getInstance().getVipManager().isPaidUser()) {
                                if (videoInfo.getPayStatus() == 7) {
                                    desc = DateUtils.getString(context, 2131493751);
                                } else {
                                    desc = DateUtils.getString(context, 2131493769);
                                }
                            } else {
                                if (videoInfo.getPayStatus() == 7) {
                                    desc = DateUtils.getString(context, 2131493751);
                                } else {
                                    desc = DateUtils.getString(context, 2131493761);
                                }
                            }
                        } else {
                            if (videoInfo.getPayStatus() == 7) {
                                desc = DateUtils.getString(context, 2131493751);
                            } else {
                                desc = DateUtils.getString(context, 2131493761);
                            }
                        }
                    }
                }
                // Type 3 is stored even when no description was found, so the small window can
                // show it again later.
                smallShowTipsType = 3;
                break;
            case 4:
                title = DateUtils.getString(context, 2131493763);
                desc = DateUtils.getString(context, 2131493764);
                break;
            case 5:
                desc = "自动播放下一集";
                break;
            case 6:
                title = DateUtils.getString(context, 2131493762);
                break;
            case 7:
                if (TextUtils.isEmpty(title)) {
                    title = "播放鉴权失败";
                }
                break;
            case 9:
                title = DateUtils.getString(context, 2131493765);
                if (UserAccountInfoServer.getInstance().getLoginManager().isLogin()) {
                    desc = DateUtils.getString(context, 2131493766);
                } else {
                    desc = DateUtils.getString(context, 2131493767);
                }
                break;
            case 10:
                title = DateUtils.getString(context, 2131493519);
                break;
            case 11:
                // Takes title and content from the tips config entry keyed by 1022, the same model
                // that showErrorTips maps to tip 11. A missing entry leaves both null, so nothing
                // is shown.
                ErrorTipsConfig.TipsInfo cfgInfo = ErrorTipsConfig.getInstance().getTips(1022, 1, 0);
                title = cfgInfo != null ? cfgInfo.title : null;
                if (cfgInfo != null) {
                    desc = cfgInfo.content;
                }
                break;
            case 12:
                title = DateUtils.getString(context, 2131493755);
                if (UserAccountInfoServer.getInstance().getLoginManager().isLogin()) {
                    desc = DateUtils.getString(context, 2131493756);
                } else {
                    desc = DateUtils.getString(context, 2131493757);
                }
                break;
            case 14:
                title = DateUtils.getString(context, 2131493753);
                desc = DateUtils.getString(context, 2131493754);
                break;
            default:
                title = null;
                break;
        }
        // The view is inflated and shown only when there is text. The fields below are still
        // refreshed whenever a view exists, which clears stale text.
        if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(desc)) {
            inflateView();
            if (mView != null) {
                mView.show();
            }
        }
        if (mView != null) {
            mView.setErrorTitle(title);
            mView.setErrorTitleVisible(!TextUtils.isEmpty(title));

            mView.setErrorTip(desc);
            mView.setErrorTipVisible(!TextUtils.isEmpty(desc));

            // Text-only tips never offer retry. Only the tv_player type gets a cancel button,
            // which stops playback.
            mView.setRetryButtonVisible(false);

            if (getPlayerType() == PlayerType.tv_player) {
                mView.setCancelButtonType(21);
                mView.setCancelButtonVisible(true);
                mView.setCancelButtonListener(view -> onCancelClick(view));
            } else {
                mView.setCancelButtonVisible(false);
            }
        }
    }

    /**
     * Clears focus before asking the player to stop, so the button does not keep focus after the
     * view goes away.
     */
    private void onCancelClick(View view) {
        TVCommonLog.i(TAG, "onClick: Cancel Pressed");
        view.clearFocus();
        PlayerUtils.notifyPlayerEvent(mMediaPlayerEventBus, "stop", mTVMediaPlayerMgr, true);
    }

    /**
     * Public entry that shows an error by type. The retry and cancel actions are attached only
     * while the presenter is alive, but showError still runs on a view that is not alive.
     */
    public void showErrorView(int type) {
        if (isAlive() && mView != null) {
            mView.setRetryButtonListener(view -> resetPlayback(view));
            mView.setCancelButtonListener(view -> onCancelPress(view));
        }
        if (mView != null) {
            mView.showError(type);
        }
    }

    /**
     * Restarts from the video's initial position with the play-end and error-retry flags cleared.
     * A session reopens at the stored error position, or 0 if there is none; otherwise the video
     * is opened fresh.
     */
    private void resetPlayback(View view) {
        mTVMediaPlayerMgr.getVideoInfo().setStartPosition(mTVMediaPlayerMgr.getVideoInfo().getInitialPosition());
        mTVMediaPlayerMgr.getVideoInfo().setPlayEnd(false);
        mTVMediaPlayerMgr.getVideoInfo().setErrorRetry(false);
        if (mTVMediaPlayerMgr.isSessionPlay()) {
            MediaSession session = mTVMediaPlayerMgr.getSession();
            if (session != null) {
                session.startPosition = errorInfo == null ? 0 : errorInfo.position;
                mTVMediaPlayerMgr.reopenVideo(mTVMediaPlayerMgr.getVideoInfo());
            }
        } else {
            mTVMediaPlayerMgr.openVideo(mTVMediaPlayerMgr.getVideoInfo());
        }
    }

    private void onCancelPress(View view) {
        TVCommonLog.i(TAG, "### PlayerActivity ErrPage press cancel.");
        view.clearFocus();
        PlayerUtils.notifyPlayerEvent(mMediaPlayerEventBus, "stop", mTVMediaPlayerMgr, true);
    }

    /**
     * Shows a play-time error. An unhandled account strike only fires "ACCOUNT_STRIKE_SHOW" and
     * returns true. Otherwise it arms network recovery for model 5000, stores the error, inflates
     * the view, and shows either the full action or the small tip. It always returns false in that
     * path.
     */
    private boolean handleError(Event event) {
        if (mTVMediaPlayerMgr == null) {
            return false;
        }
        MediaErrorInfo errorInfo = mTVMediaPlayerMgr.getErrorInfo();
        if (errorInfo != null
                && (errorInfo.what == 1300094 || PlayerEnvChecker.isAccountStrike(mTVMediaPlayerMgr))) {
            // Once the strike has been handled, the same error falls through to the normal display
            // below.
            if (!AccountStrikeManager.getInstance().isStrikeHandled()) {
                TVCommonLog.i(TAG, "accountstrike:errorInfo.what=" + errorInfo.what);
                PlayerUtils.notifyEvent(getEventBus(), "ACCOUNT_STRIKE_SHOW");
                return true;
            }
        }

        // A new error cancels any earlier wait for focus before a retry.
        waitingFocus = false;

        // Arms network recovery only once per error cycle; autoPlayScheduled is reset by the
        // network-ok message or onExit. Example: with no config value the interval is 30000, so
        // the network listener lives 30 s and a recovery within that time triggers a retry. With
        // an interval of 0 or less nothing is armed, yet the flag stays set.
        if (!autoPlayScheduled && errorInfo != null && errorInfo.model == 5000) {
            autoPlayScheduled = true;
            int autoPlayInterval = ConfigManager.getInstance().getConfigWithFlag("play_common_config",
                    "auto_play_interval", 30000);
            TVCommonLog.i(TAG, "autoPlayInterval: " + autoPlayInterval);
            if (autoPlayInterval > 0) {
                NetworkUtils.addNetworkStateListener(this);
                // Drops an earlier release timer so the listener gets the full new interval.
                handler.removeMessages(MSG_RELEASE_NETWORK_LISTENER);
                handler.sendEmptyMessageDelayed(MSG_RELEASE_NETWORK_LISTENER, autoPlayInterval);
            }
        }

        // The player's error is a fallback. The event's parameter at index 1 replaces it when
        // present. The event is null when this is called from onWindowTypeChanged.
        this.errorInfo = mTVMediaPlayerMgr.getErrorInfo();
        // The first call inflates and binds the view to the player and bus. Later calls only
        // refresh the manager reference.
        if (!mIsInflated) {
            inflateView();
            if (mView != null) {
                mView.bindPlayer(mTVMediaPlayerMgr, mMediaPlayerEventBus);
            }
        } else if (mView != null) {
            mView.setTVMediaPlayerMgr(mTVMediaPlayerMgr);
        }
        this.errorInfo = PlayerUtils.getEventParam(event, MediaErrorInfo.class, 1, this.errorInfo);

        checkLoginExpired(this.errorInfo, mTVMediaPlayerMgr.getVideoInfo());

        // This is a play-time error, so small tips sent from now on carry false.
        errorBeforePlay = false;
        if (mIsFull) {
            handleErrorAction();
        } else {
            showErrorTips();
        }
        return false;
    }

    /**
     * Full-screen handling. For model 50104, what 130025 opens login, and what 130045 and 130030
     * open pay. All three first restore and fall back to a small tip when the player is in a small
     * window, returning before the multi-angle step. Every other error is shown through
     * showErrorInfo.
     */
    private void handleErrorAction() {
        VideoInfo2 videoInfo = mTVMediaPlayerMgr.getVideoInfo();
        boolean isSmallWindow = mTVMediaPlayerMgr.isSmallWindow();
        if (errorInfo != null) {
            TVCommonLog.i(TAG, "mErrorInfo.modle = " + errorInfo.model + ", mErrorInfo.what = " + errorInfo.what);
        }
        // Resets the look that the multi-angle branch below may have changed on an earlier error.
        if (mView != null) {
            mView.setBackground(false);
            mView.setErrorIconVisible(true);
        }
        if (errorInfo != null && errorInfo.model == 50104 && errorInfo.what == 130025) {
            if (isSmallWindow) {
                MediaPlayerLifecycleManager.getInstance().restoreSmallWindow();
                showErrorTips();
                return;
            }
            MediaPlayerLifecycleManager.getInstance().startH5PageLogin("103");
        } else if (errorInfo != null && errorInfo.model == 50104 && errorInfo.what == 130045) {
            if (isSmallWindow) {
                MediaPlayerLifecycleManager.getInstance().restoreSmallWindow();
                showErrorTips();
                return;
            }

            Video video = videoInfo != null ? videoInfo.getVideo() : null;
            Action action = video == null ? null : video.getPayAction();
            // The request code is added to the pay action before its validity is checked.
            DateUtils.putActionParam(action, "requestCode", 1235);

            if (action != null && PlayerUtils.isValidAction(action)) {
                MediaPlayerLifecycleManager.getInstance().startPayAction(action);
            } else {
                // These locals hide the fields of the same names, so the ids used by checkLicense
                // are not changed here.
                String collectionId = "";
                String videoId = "";
                if (videoInfo != null) {
                    VideoCollection videoCollection = videoInfo.getCollection();
                    collectionId = videoCollection != null ? videoCollection.id : "";
                    videoId = videoInfo.getVid();
                }
                MediaPlayerLifecycleManager.getInstance().startPay(-1, 1, collectionId, collectionId, videoId,
                        206, "", videoInfo != null ? videoInfo.getExtraBundle() : null);
            }
        } else if (errorInfo != null && errorInfo.model == 50104 && errorInfo.what == 130030) {
            if (isSmallWindow) {
                MediaPlayerLifecycleManager.getInstance().restoreSmallWindow();
                showErrorTips();
                return;
            }

            Video video = videoInfo != null ? videoInfo.getVideo() : null;
            Action action = video == null ? null : video.getPayAction();
            // Here the pay action must also not be blocked; the 130045 branch above checks only
            // validity.
            if (PlayerUtils.isBlockedAction(action) || !PlayerUtils.isValidAction(action)) {
                String collectionId = "";
                String videoId = "";
                if (videoInfo != null) {
                    VideoCollection videoCollection = videoInfo.getCollection();
                    collectionId = videoCollection != null ? videoCollection.id : "";
                    videoId = videoInfo.getVid();
                }
                MediaPlayerLifecycleManager.getInstance().startPay(-1, 1, collectionId, collectionId, videoId,
                        206, "", videoInfo != null ? videoInfo.getExtraBundle() : null);
            } else {
                MediaPlayerLifecycleManager.getInstance().startPayAction(action);
            }
        } else {
            showErrorInfo(mTVMediaPlayerMgr.getVideoInfo(), errorInfo);
            if (mView != null) {
                mView.requestFocus();
            }
        }
        // Multi-angle errors keep only the message: the tip type is chosen from the model, and the
        // buttons and icon are hidden behind a background.
        if (MultiAngleUtils.isMultiAngle(mTVMediaPlayerMgr)) {
            if (errorInfo != null && errorInfo.model == 1021) {
                smallShowTipsType = 10;
            } else if (errorInfo != null && errorInfo.model == 1022) {
                smallShowTipsType = 11;
            } else {
                smallShowTipsType = 1;
            }
            if (mView != null) {
                mView.setRetryButtonVisible(false);
                mView.setCancelButtonVisible(false);
                mView.setErrorIconVisible(false);
                mView.setBackground(true);
            }
        }
    }

    /**
     * Maps the current error to a small-window tip type and posts it. The checks run in order, so
     * every 50104 case is matched before the generic what 1300094 check. Example: model 50111 with
     * what 1300096 gives type 14, and model 50104 with what 130091 gives type 12. A null error
     * falls through to type 1 with false.
     */
    private void showErrorTips() {
        if (errorInfo != null && errorInfo.model == 50104 && errorInfo.what == 130025) {
            smallShowTipsType = 8;
            PlayerUtils.notifyEvent(getEventBus(), "showTips", Integer.valueOf(8),
                    errorInfo.detailInfo);
        } else if (errorInfo != null && errorInfo.model == 50104 && errorInfo.what == 130045) {
            smallShowTipsType = 9;
            PlayerUtils.notifyEvent(getEventBus(), "showTips", Integer.valueOf(9),
                    errorInfo.detailInfo);
        } else if (errorInfo != null && errorInfo.model == 1021) {
            smallShowTipsType = 10;
            PlayerUtils.notifyEvent(getEventBus(), "showTips", Integer.valueOf(10), false);
        } else if (errorInfo != null && errorInfo.model == 1022) {
            smallShowTipsType = 11;
            PlayerUtils.notifyEvent(getEventBus(), "showTips", Integer.valueOf(11), false);
        } else if (errorInfo != null && errorInfo.model == 2001 && errorInfo.what == 998) {
            PlayerUtils.notifyEvent(getEventBus(), "showTips", Integer.valueOf(7), errorInfo.detailInfo);
        } else if (errorInfo != null && errorInfo.model == 50104 && errorInfo.what == 130030) {
            smallShowTipsType = 2;
            PlayerUtils.notifyEvent(getEventBus(), "showTips", Integer.valueOf(2));
        } else if ((errorInfo != null && (errorInfo.model == 50101 || errorInfo.model == 50111
                || errorInfo.model == 50131 || errorInfo.model == 50151)
                && (errorInfo.what == 1300091 || errorInfo.what == 1300096))) {
            if (errorInfo.what == 1300091) {
                smallShowTipsType = 12;
                PlayerUtils.notifyEvent(getEventBus(), "showTips", Integer.valueOf(12));
            } else if (errorInfo.what == 1300096) {
                smallShowTipsType = 14;
                PlayerUtils.notifyEvent(getEventBus(), "showTips", Integer.valueOf(14));
            }
        } else if (errorInfo != null && errorInfo.model == 50104 && errorInfo.what == 130091) {
            smallShowTipsType = 12;
            PlayerUtils.notifyEvent(getEventBus(), "showTips", Integer.valueOf(12));
        } else if (errorInfo != null && errorInfo.what == 1300094) {
            smallShowTipsType = 13;
            PlayerUtils.notifyEvent(getEventBus(), "showTips", Integer.valueOf(13));
        } else {
            smallShowTipsType = 1;
            PlayerUtils.notifyEvent(getEventBus(), "showTips", Integer.valueOf(1), false);
        }
    }

    /**
     * Shows a full error. For models above 50000 it refreshes the cached collection and video ids
     * and sends a stat report. Model 83 with a video goes straight to pay; every other error is
     * laid out by VideoPlayerConfigurator.showError, which receives tipsListener.
     */
    public void showErrorInfo(VideoInfo2 videoInfo, MediaErrorInfo errorInfo) {
        if (errorInfo == null) {
            TVCommonLog.e(TAG, "errorInfo empty");
            return;
        }

        if (errorInfo.model > 50000) {
            if (videoInfo != null && videoInfo.getCollection() != null) {
                // These fields keep their previous values when videoInfo has no collection or
                // current video. checkLicense and the model 83 pay call read whatever is stored.
                collectionId = videoInfo.getCollection().id;
                if (videoInfo.getCollection().getCurrentVideo() != null) {
                    videoId = videoInfo.getCollection().getCurrentVideo().vid;
                }
            }
            // Example: detailInfo null, collection "c1" and no video id give "&cid=c1&vid=". Null
            // parts become empty strings.
            String eagleEyeDetails = (errorInfo.detailInfo != null ? errorInfo.detailInfo : "") +
                            "&cid=" + (collectionId != null ? collectionId : "") +
                            "&vid=" + (videoId != null ? videoId : "");
            StatHelper.reportEagleEye(QQLiveApplication.getAppContext(), 4,
                    "vodPlayer", errorInfo.model, errorInfo.what, eagleEyeDetails);
        }

        TVCommonLog.e(TAG, "model == " + errorInfo.model + " what == " + errorInfo.what + " " + "extra == " + errorInfo.extra + " detailInfo == " + errorInfo.detailInfo);
        if (mView != null) {
            // The retry action captures this call's video and error, and they are handed to
            // retryPlay on click. onRetryClick and onCancelButtonAction read the button type from
            // the view at click time.
            mView.setRetryButtonListener(view -> onRetryClick(videoInfo, errorInfo, view));
            mView.setCancelButtonListener(view -> onCancelButtonAction(view));
        }
        if (errorInfo.model == 83 && videoInfo != null) {
            MediaPlayerLifecycleManager.getInstance().startPay(-1, 1, collectionId, "", videoId,
                    201, "", videoInfo.getExtraBundle());
        } else {
            VideoPlayerConfigurator.showError(MediaPlayerLifecycleManager.getInstance().getContextWrapper(),
                    errorInfo.model, errorInfo.what, errorInfo.extra, errorInfo.detailInfo,
                    mView, tipsListener, 1, isAllDefinitionsLoaded(getMediaData()),
                    mTVMediaPlayerMgr.isSessionPlay());
        }
        if (mView != null) {
            mView.requestLayout();
        }
    }

    /**
     * Retry type 12 runs the license check, and type 23 goes back: in full screen through the
     * lifecycle manager, otherwise by sending a back key. Any other type retries playback.
     */
    private void onRetryClick(VideoInfo2 videoInfo, MediaErrorInfo errorInfo, View view) {
        if (mView == null) {
            return;
        }
        if (mView.getRetryButtonType() == 12) {
            checkLicense();
        } else if (mView.getRetryButtonType() == 23) {
            if (mIsFull) {
                MediaPlayerLifecycleManager.getInstance().doBackPress();
            } else {
                TVUtils.sendKeyEvent(KeyEvent.KEYCODE_BACK);
            }
        } else {
            retryPlay(videoInfo, errorInfo);
        }
    }

    /**
     * Cancel type 22 finishes the current Activity, 24 opens the network sniff screen, and 25
     * opens network settings. For 22 and 25 the current context must be an Activity. Other types
     * do nothing.
     */
    private void onCancelButtonAction(View view) {
        if (mView == null) {
            return;
        }
        if (mView.getCancelButtonType() == 22) {
            Context context = MediaPlayerLifecycleManager.getInstance().getCurrentContext();
            if (context instanceof Activity) {
                ActivityUtils.finish((Activity) context);
            }
        } else if (mView.getCancelButtonType() == 24) {
            Intent intent = new Intent();
            MediaPlayerLifecycleManager.getInstance().startActivity(NetworkSniffActivity.class, intent);
        } else if (mView != null && mView.getCancelButtonType() == 25) {
            Context context = MediaPlayerLifecycleManager.getInstance().getCurrentContext();
            if (context instanceof Activity) {
                NetworkSettingHelper.open(context);
            }
        }
    }

    /**
     * Receives toast text from VideoPlayerConfigurator.showError; it is ignored once the presenter
     * is no longer alive.
     */
    private final VideoPlayerConfigurator.ToastListener tipsListener = new VideoPlayerConfigurator.ToastListener() {
        @Override
        public void onShowToast(String toast) {
            if (isAlive()) {
                showToastTips(toast);
            }
        }
    };

    /**
     * Only writes the text to the debug log.
     */
    private void showToastTips(String toast) {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "showToastTipsTop =============== " + toast + " ========================");
        }
    }

    /**
     * Cached by showErrorInfo, and kept when later videos lack these ids. checkLicense and the
     * model 83 pay call read them.
     */
    private String collectionId = null;
    private String videoId = null;

    /**
     * Becomes true only on MSG_LICENSE_PASSED on the main thread. After that, checkLicense skips
     * the check.
     */
    private boolean licenseVerified = false;

    /**
     * What codes for the main-thread handler. The license codes are sent from checkLicense, 3 by
     * the delayed timer in handleError, 4 by onNetworkChanged, and 5 by the focus listener.
     */
    private final static int MSG_LICENSE_FAILED = 0; // 授权校验未通过
    private final static int MSG_LICENSE_PASSED = 1; // 授权校验通过
    private final static int MSG_LICENSE_ALREADY_PASSED = 2; // 之前已校验通过
    private final static int MSG_RELEASE_NETWORK_LISTENER = 3;
    private final static int MSG_NETWORK_OK_AFTER_ERROR = 4;
    private final static int MSG_AUTO_PLAY_RETRY = 5;

    /**
     * Hands the license check to AppEventBus.post, which reads videoId and collectionId when the
     * runnable runs. The result comes back as a message to the main-looper handler.
     */
    private void checkLicense() {
        if (!licenseVerified) {
            AppEventBus.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    String licenseTag = GlobalCompileConfig.getLicenseTag();
                    LicenseChecker.setLicenseTag(licenseTag);
                    LicenseChecker licenseChecker = new LicenseChecker(videoId, collectionId);
                    boolean passed = licenseChecker.check();
                    int msgWhat = passed ? MSG_LICENSE_PASSED : MSG_LICENSE_FAILED;
                    handler.sendEmptyMessage(msgWhat);
                }
            });
        } else {
            handler.sendEmptyMessage(MSG_LICENSE_ALREADY_PASSED);
        }
    }

    /**
     * Hides the error and restarts playback. A session reopens at this presenter's stored error
     * position, not at the position of the errorInfo parameter. Otherwise the start point is taken
     * from the history record for the current video, the video is opened, and a "retryPlay" event
     * is posted when the manager is null.
     */
    private void retryPlay(VideoInfo2 videoInfo, MediaErrorInfo errorInfo) {
        if (mView != null) {
            mView.clearFocus();
            mView.hide();
        }
        if (mTVMediaPlayerMgr != null && mTVMediaPlayerMgr.isSessionPlay()) {
            MediaSession session = mTVMediaPlayerMgr.getSession();
            if (session != null) {
                session.startPosition = this.errorInfo != null ? this.errorInfo.position : 0;
                session.isRetry = true;
                mTVMediaPlayerMgr.reopenVideo(mTVMediaPlayerMgr.getVideoInfo());
            }
        } else {
            if (videoInfo != null) {
                VideoCollection videoCollection = videoInfo.getCollection();
                if (videoCollection != null) { // 更新视频播放器的播放历史数据
                    Video video = videoCollection.getCurrentVideo();
                    if (video != null) {
                        VideoInfo info = HistoryManager.getHistory(videoCollection.id, video.vid);
                        if (info != null) {
                            long currPosition = PlayerUtils.getHistoryPosition(video, info);
                            long vtime = 0;
                            // Example: when the record's vid is "-2", a history position of 95000
                            // ms restarts at 75000 ms, while 15000 ms restarts at 0. Any other vid
                            // is read as whole seconds, so "120" gives 120000 ms; an unparsable
                            // value gives 0.
                            if (Integer.toString(-2).equals(info.vid)) {
                                if (currPosition > 20 * 1000) {
                                    vtime = currPosition - 20 * 1000;
                                }
                            } else {
                                try {
                                    vtime = Long.parseLong(info.vid) * 1000;
                                } catch (NumberFormatException e) {
                                }
                            }
                            videoInfo.setStartPosition(vtime);
                        }
                    }
                }
                if (mTVMediaPlayerMgr != null) {
                    mTVMediaPlayerMgr.openVideo(videoInfo);
                } else {
                    TVCommonLog.i(TAG, "retry mTVMediaPlayerMgr == null");
                    Event evt = EventFactory.create("retryPlay");
                    if (evt != null) {
                        evt.addParam(mTVMediaPlayerMgr);
                        evt.addParam(videoInfo);
                        evt.addParam(errorInfo);
                        // The event carries the manager, the video info and the errorInfo
                        // parameter, in that order.
                        mMediaPlayerEventBus.postEvent(evt);
                    }
                }
            } else {
                TVCommonLog.i(TAG, "retry videoInfo == null");
                Event evt = EventFactory.create("retryPlay");
                if (evt != null) {
                    evt.addParam(mTVMediaPlayerMgr);
                    evt.addParam((Object) null);
                    evt.addParam(errorInfo);
                    mMediaPlayerEventBus.postEvent(evt);
                }
            }
        }
    }

    /**
     * True unless a non-empty definition map exists and the current definition is not its last
     * entry. Example: with 3 definitions, index 2 gives true and index 0 gives false. A null media
     * data or a missing or empty map counts as loaded.
     */
    public boolean isAllDefinitionsLoaded(MediaData mediaData) {
        if (mediaData == null) return true;
        Definition definition = mediaData.getDefinitionInfo();
        if (definition != null && definition.definitionMap != null && !definition.definitionMap.isEmpty()) {
            Map definitionMap = definition.definitionMap;
            // 当前清晰度
            String requestDefinition = "";
            if(definition.currentDefinition != null){
                requestDefinition = definition.currentDefinition.getName();
            }
            int pos = definition.indexOf(requestDefinition);
            if (pos + 1 != definitionMap.size()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 检查用户登录的VIP是否过期
     */
    private void checkLoginExpired(MediaErrorInfo errorInfo, VideoInfo2 videoInfo) {
        // Projected videos never trigger the login-expiry check.
        if (videoInfo != null && videoInfo.isProjection()) {
            TVCommonLog.i(TAG, "checkLoginExpired videoInfo is projection. need not check expired");
            return;
        }
        if (errorInfo != null) {
            // Only these four models trigger the check, and the what code is passed through; every
            // other model is ignored.
            switch (errorInfo.model) {
                case 50101:
                case 50151:
                case 50111:
                case 50131:
                    UserAccountInfoServer.getInstance().getLoginManager().checkLoginExpired("player", errorInfo.what);
                    break;
            }
        }
    }

    /**
     * Bound to the main looper, so every message below touches views and state on the UI thread,
     * even when it was sent from the license runnable.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            switch (msg.what) {
                case MSG_LICENSE_PASSED:
                    licenseVerified = true;
                    break;
                case MSG_RELEASE_NETWORK_LISTENER:
                    NetworkUtils.removeNetworkStateListener(ErrorViewPresenter.this);
                    break;
                case MSG_NETWORK_OK_AFTER_ERROR:
                    // onNetworkChanged can post this message several times; removing the queued
                    // copies makes one recovery run per message handled.
                    removeMessages(MSG_NETWORK_OK_AFTER_ERROR);
                    NetworkUtils.removeNetworkStateListener(ErrorViewPresenter.this);
                    // Clearing the flag lets the next model 5000 error arm recovery again.
                    autoPlayScheduled = false;
                    // Retries at once only while the error view has focus. Otherwise the focus
                    // listener is attached and the retry waits until the view gains focus.
                    if (mTVMediaPlayerMgr != null && mView != null && mView.hasFocus()) {
                        TVCommonLog.i(TAG, "handleMessage: network ok replay");
                        retryPlay(mTVMediaPlayerMgr.getVideoInfo(), errorInfo);
                    } else {
                        String cause = "wait for next focus process";
                        if (mTVMediaPlayerMgr == null) {
                            cause = "mMediaPlayerMgr is null";
                        }
                        // Waiting is pointless without a manager, so the flag stays false and no
                        // listener is added in that case.
                        waitingFocus = mTVMediaPlayerMgr != null;
                        if (waitingFocus && mView != null && mView.getViewTreeObserver() != null) {
                            mView.getViewTreeObserver().addOnGlobalFocusChangeListener(focusChangeListener);
                        }
                        TVCommonLog.e(TAG, "on network ok, " + cause);
                    }
                    break;
                case MSG_AUTO_PLAY_RETRY:
                    TVCommonLog.d(TAG, "handleMessage: retry play");
                    if (mTVMediaPlayerMgr != null) {
                        retryPlay(mTVMediaPlayerMgr.getVideoInfo(), errorInfo);
                    }
                    break;
            }
        }
    };
    /**
     * Set when a retry waits for focus, and cleared by handleError, onExit or the focus listener.
     */
    private boolean waitingFocus = false;
    /**
     * Stops handleError from arming network recovery more than once per error cycle.
     */
    private boolean autoPlayScheduled = false;

    // 网络状态改变
    @Override
    public void onNetworkChanged() {
        if (!mIsAlive) return;
        if (ParamHelper.isNetworkAvailable(MediaPlayerLifecycleManager.getInstance().getCurrentContext())) {
            // 网络OK 恢复播放
            handler.sendEmptyMessage(MSG_NETWORK_OK_AFTER_ERROR);
        }
    }

    /**
     * Attached only while a retry waits for focus. It removes itself once no longer waiting, or
     * the first time the error view has focus, and then queues a single retry message.
     */
    private final ViewTreeObserver.OnGlobalFocusChangeListener focusChangeListener = new ViewTreeObserver.OnGlobalFocusChangeListener() {

        @Override
        public void onGlobalFocusChanged(View oldFocus, View newFocus) {
            if (!mIsAlive) return;
            if (!waitingFocus) {
                if (mView != null) {
                    mView.getViewTreeObserver().removeOnGlobalFocusChangeListener(focusChangeListener);
                }
                return;
            }

            if (mView != null && mView.hasFocus() && waitingFocus) {
                waitingFocus = false;
                mView.getViewTreeObserver().removeOnGlobalFocusChangeListener(focusChangeListener);
                // Removing first makes sure one focus gain never queues two retries.
                handler.removeMessages(MSG_AUTO_PLAY_RETRY);
                handler.sendEmptyMessage(MSG_AUTO_PLAY_RETRY);
            }
        }
    };

    /**
     * True only when the tips presenter is visible and reports a history-position reset.
     * onWindowTypeChanged then leaves that tip in place instead of showing the error.
     */
    private boolean isTipsShowing() {
        TipsViewPresenter tipsViewPresenter = getModulePresenter(TipsViewPresenter.class);
        if (tipsViewPresenter != null && tipsViewPresenter.isShowing()) {
            return tipsViewPresenter.isHistoryPosReset();
        }
        return false;
    }

    @Override
    protected boolean requestFocusIfPossible() {
        // Succeeds only for a visible full-screen error: either the view already has focus, or its
        // error focus request succeeds.
        return isShowing() && mIsFull && mView != null && (mView.hasFocus() || mView.requestErrorFocus());
    }

    @Override
    public void onVisibilityChanged(boolean visibility) {
        // When the error view appears, a visible recommendation page is hidden, so the two are not
        // shown together.
        if (visibility) {
            RecommendViewPresenter recommendViewPresenter = getModulePresenter(RecommendViewPresenter.class);
            if (recommendViewPresenter != null && recommendViewPresenter.isShowing()) {
                recommendViewPresenter.hide();
            }
        }
    }

    /**
     * Clears the player manager's stored error too, but only if one is set.
     */
    private void clearErrorInfo() {
        errorInfo = null;
        if (mTVMediaPlayerMgr != null) {
            if (mTVMediaPlayerMgr.getErrorInfo() != null) {
                mTVMediaPlayerMgr.clearError();
            }
        }
    }
}

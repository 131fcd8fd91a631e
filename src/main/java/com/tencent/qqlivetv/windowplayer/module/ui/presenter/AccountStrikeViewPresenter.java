/*
 * Shows the account-strike prompt during playback and schedules an automatic replay once the
 * strike deadline passes. ACCOUNT_STRIKE_SHOW either starts a fetch, when AccountStrikeManager
 * holds no data, or displays that data. Full screen fills and shows the view; a small window posts
 * a "showTips" event and reports once. The fetch's response stores the data and fires
 * ACCOUNT_STRIKE_SHOW again. On failure or an empty title it marks a strike error and rewrites the
 * player's error info before firing "error". A delayed runnable reopens the video at its current
 * position. openPlay and onExit clear the state and cancel any pending replay.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.lanvenex.lib.timealign.TimeAlignManager;
import com.lanvenex.utils.log.TVCommonLog;
import com.ktkid.video.R;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.tencent.qqlivetv.media.model.MediaErrorInfo;
import com.tencent.qqlivetv.model.accountstrike.AccountStrikeData;
import com.tencent.qqlivetv.model.accountstrike.AccountStrikeManager;
import com.tencent.qqlivetv.model.accountstrike.AccountStrikeRequest;
import com.tencent.qqlivetv.model.accountstrike.PlayerEnvChecker;
import com.tencent.qqlivetv.modules.ott.network.ITVResponse;
import com.tencent.qqlivetv.modules.ott.network.TVRespErrorData;
import com.tencent.qqlivetv.tvplayer.PlayerUtils;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.module.ui.view.AccountStrikeView;

import java.lang.ref.WeakReference;

public class AccountStrikeViewPresenter extends BasePresenter<AccountStrikeView> {

    /**
     * This blocks overlapping requests; the response callbacks clear it through setFetching.
     */
    private boolean isFetching = false;
    /**
     * This is true once the full-screen view has been filled from the data, so later shows reuse
     * that content.
     */
    private boolean isFullInfoShown = false;
    private boolean isSmallWinError = false;
    /**
     * This keeps the small-window report to once per play; "play", openPlay and onExit reset it.
     */
    private boolean isSmallWinReported = false;
    /**
     * This handler is created lazily on the main looper by whichever of onExit, onOpenPlay or
     * placeReplayIfNeeded runs first.
     */
    private Handler replayHandler;
    /**
     * A single Runnable instance lets removeCallbacks cancel exactly what postDelayed scheduled.
     */
    private Runnable replayRunnable = () -> runReplay();

    public AccountStrikeViewPresenter(PlayerType playerType, PlayerManager2 playerManager) {
        super(playerType, playerManager, TVCommonLog.isDebug());
    }

    private void runReplay() {
        TVCommonLog.i("AccountStrikeViewPresenter", "mRePlayRunnable");
        if (mMediaPlayerMgr == null) {
            return;
        }
        if (mView != null)
            mView.clear();
        removeView();
        // The replay resumes from the current position, with the ap and config-map flags turned
        // off for this reopen.
        mMediaPlayerMgr.getVideoInfo().setStartPosition(mMediaPlayerMgr.getVideoInfo().getCurrentPosition());
        mMediaPlayerMgr.getVideoInfo().setApEnabled(false);
        mMediaPlayerMgr.getVideoInfo().setConfigMapEnabled(false);
        mMediaPlayerMgr.openVideo(mMediaPlayerMgr.getVideoInfo());
    }

    @Override
    protected void registerHandlers() {
        // Each event maps to one action; videoViewHFocusChanged uses handleEvent because
        // dispatchEvent needs the event's boolean parameter.
        registerEvents(new String[]{"ACCOUNT_STRIKE_SHOW"}).execute(() -> onStrikeShow());
        registerEvents(new String[]{"ACCOUNT_STRIKE_FETCH"}).execute(() -> startFetch());
        registerEvents(new String[]{"h5_result_refresh_page"}).execute(() -> refreshView());
        registerEvents(new String[]{"openPlay"}).execute(() -> onOpenPlay());
        // A new "play" clears the report and full-info flags, so the next strike reports and fills
        // the view again.
        registerEvents(new String[]{"play"}).execute(() -> resetReplayFlags());
        registerEvents(new String[]{"videoViewHFocusChanged"}).handleEvent(event -> dispatchEvent(event));
    }

    private void resetReplayFlags() {
        isSmallWinReported = false;
        isFullInfoShown = false;
    }

    private void dispatchEvent(Event event) {
        // Focus is restored only in full screen, when parameter 0 is true (defaulting to false)
        // and the view is visible; the last focused child is then refocused.
        if (mView != null && mIsFull && event.getBooleanParam(0, false)
                && mView.getVisibility() == View.VISIBLE) {
            mView.requestFocus();
            if (mView.getmLastFocusedView() != null)
                mView.getmLastFocusedView().requestFocus();
        }
    }

    @Override
    public void onExit() {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d("AccountStrikeViewPresenter", "onExit");
        }
        AccountStrikeManager.getInstance().reset();
        // The handler is created even when nothing was posted, so removeCallbacks can run
        // unconditionally.
        if (replayHandler == null) {
            replayHandler = new Handler(Looper.getMainLooper());
        }
        // 清除所有未执行的重播请求
        replayHandler.removeCallbacks(replayRunnable);
        isFullInfoShown = false;
        isSmallWinReported = false;
        isSmallWinError = false;
        isFetching = false;
        // The base onExit runs last, after this presenter's own state is cleared.
        super.onExit();
    }

    private void onStrikeShow() {
        if (AccountStrikeManager.getInstance().getData() == null) {
            // With no cached data, a fetch starts; its success fires ACCOUNT_STRIKE_SHOW again,
            // which comes back here with data and takes the else branch.
            startFetch();
        } else {
            createView();
            if (mIsFull) {
                fullScreenHandleError();
            } else {
                smallWindowHandleError();
            }
            //是否需要设置重播的消息
            placeReplayIfNeeded();
        }
    }

    private void refreshView() {
        // An H5 refresh only dismisses an existing view and never creates one.
        if (isViewCreated()) {
            mView.dismiss();
        }
    }

    private void onOpenPlay() {
        //清除缓存的数据
        AccountStrikeManager.getInstance().setData(null);
        AccountStrikeManager.getInstance().setStrikeError(false);
        if (mView != null) {
            mView.clear();
        }
        removeView();
        isFullInfoShown = false;
        //清除设置的所有重播消息
        if (replayHandler == null) {
            replayHandler = new Handler(Looper.getMainLooper());
        }
        replayHandler.removeCallbacks(replayRunnable);
        isSmallWinReported = false;
        isFullInfoShown = false;
    }

    //尝试设置一个延迟消息，到点后重新去播放,延迟时间是当前时间到deadline的实际剩余时间
    private void placeReplayIfNeeded() {
        AccountStrikeData strikeData = AccountStrikeManager.getInstance().getData();
        if (strikeData != null) {
            //秒
            long deadline = strikeData.getDeadline();
            // The deadline is in seconds; zero or negative means no replay is scheduled.
            if (deadline > 0) {
                //毫秒
                long curr = TimeAlignManager.getInstance().getCurrentTimeSync();
                TVCommonLog.i("AccountStrikeViewPresenter",
                        "placeReplayRunnableIfNeed:deadline=" + deadline + ",curr=" + curr);
                //剩余时间
                long last = deadline * 1000 - curr;
                if (last > 0) {
                    last += 5000;
                    if (replayHandler == null) {
                        replayHandler = new Handler(Looper.getMainLooper());
                    }
                    // Removing first keeps at most one replay pending.
                    replayHandler.removeCallbacks(replayRunnable);
                    //加5秒延迟
                    replayHandler.postDelayed(replayRunnable, last);
                }
            }
        }
    }

    private void smallWindowHandleError() {
        TVCommonLog.i("AccountStrikeViewPresenter", "smallWindowHandleError mIsSmallwinShowReported:" + isSmallWinReported);
        //小窗错误时给出提示
        PlayerUtils.notifyEvent(getEventBus(), "showTips", 13);
        isSmallWinError = true;
        if (isSmallWinReported) {
            return;
        }
        isSmallWinReported = true;
        PlayerEnvChecker.reportSmallWindowShow();
    }

    private void fullScreenHandleError() {
        TVCommonLog.i("AccountStrikeViewPresenter", "fullScreenHandleError mIsFull:" + mIsFull + " mView:" + mView);
        if (mView != null && mIsFull) {
            // The first full-screen show fills the title, subtitle, device grid and action from
            // the data; if the data is null, nothing is shown and the flag stays false.
            if (!isFullInfoShown) {
                AccountStrikeData data = AccountStrikeManager.getInstance().getData();
                if (data != null) {
                    mView.setMainTitle(data.getTitle());
                    mView.setSubTitle(data.getSubTitle());
                    mView.setDevInfosGridData(data.getDevInfos());
                    mView.setAction(data.getActionText(), data.getActionUrl());
                    mView.show();
                    isFullInfoShown = true;
                }
            } else {
                mView.show();
            }

            // This is reported on every call that has a view in full screen, unlike the
            // small-window report, which is sent once.
            PlayerEnvChecker.reportFullScreenShow();
        }
    }

    @Override
    public void onSwitchWindows(MediaPlayerConstants.WindowType wType) {
        super.onSwitchWindows(wType);
        // On leaving full screen, a visible prompt is swapped for the small-window tip, and the
        // view is dismissed either way.
        if (!mIsFull && mView != null) {
            if (mView.getVisibility() == View.VISIBLE) {
                PlayerUtils.notifyEvent(getEventBus(), "showTips", 13);
            }
            mView.dismiss();
        }
    }

    @Override
    public void initView() {
        inflateViewById(R.id.account_strike);
    }

    private void startFetch() {
        // A second request while one is in flight is dropped.
        if (isFetching) {
            TVCommonLog.i("AccountStrikeViewPresenter", "startAccountStrikeFetch:is fetching now!");
            return;
        }
        TVCommonLog.i("AccountStrikeViewPresenter", "startAccountStrikeFetch");
        isFetching = true;
        AccountStrikeRequest r = new AccountStrikeRequest();
        r.setRequestMode(3);
        InterfaceTools
                .netWorkService()
                .get(r, new AccountStrikeResponse(this));
    }

    /**
     * The response callbacks call this to release the in-flight guard.
     */
    public void setFetching(boolean isFetching) {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d("AccountStrikeViewPresenter", "setAccountStrikeFetching:" + isFetching);
        }
        this.isFetching = isFetching;
    }


    private void handlePlayError(MediaPlayerManager mediaPlayerManager) {
        // With no player or no error info, nothing is marked or sent.
        if (mediaPlayerManager == null || mediaPlayerManager.getErrorInfo() == null) {
            return;
        }
        //设置标记位
        AccountStrikeManager.getInstance().setStrikeError(true);
        MediaErrorInfo mErrorInfo = mediaPlayerManager.getErrorInfo();
        if (mErrorInfo == null) {
            return;
        }
        // The error info is rewritten to what 1023 and extra 1 before "error" fires, so error
        // handling reads these codes.
        mErrorInfo.what = 1023;
        mErrorInfo.extra = 1;
        PlayerUtils.notifyEvent(getEventBus(), "error");
    }

    @Override
    protected boolean isFocusAvailable() {
        return isShowing() && mIsFull
                && mView != null && (mView.hasFocus() || mView.requestDefaultFocus());
    }

    /**
     * The weak reference keeps a pending request from holding the presenter. If the presenter is
     * gone, a successful response still updates AccountStrikeManager but skips the presenter work.
     */
    static class AccountStrikeResponse extends ITVResponse<AccountStrikeData> {
        WeakReference<AccountStrikeViewPresenter> presenterRef;

        public AccountStrikeResponse(AccountStrikeViewPresenter presenter) {
            presenterRef = new WeakReference<AccountStrikeViewPresenter>(presenter);
        }

        @Override
        public void onSuccess(AccountStrikeData accountData, boolean isCacheData) {
            if (TVCommonLog.isDebug()) {
                TVCommonLog.d("AccountStrikeViewPresenter", "onSuccess,fromCache=" + isCacheData);
            }
            // Cached responses are ignored entirely; only a network result goes on.
            if (isCacheData) {
                return;
            }
            AccountStrikeViewPresenter presenter = presenterRef.get();
            // Data without a title is handled the same as no data: it becomes a play error.
            if (accountData == null || TextUtils.isEmpty(accountData.getTitle())) {
                //播放帐号被抢的错误
                TVCommonLog.e("AccountStrikeViewPresenter", "data is null or title empty!");
                if (presenter != null) {
                    presenter.setFetching(false);
                    presenter.handlePlayError((MediaPlayerManager) presenter.mMediaPlayerMgr);
                }
            } else {
                //刷新本地缓存的数据
                AccountStrikeManager.getInstance().setStrikeError(false);
                // The data is stored before the event fires, so onStrikeShow finds it and shows
                // the prompt instead of fetching again.
                AccountStrikeManager.getInstance().setData(accountData);
                if (presenter != null) {
                    presenter.setFetching(false);
                    PlayerUtils.notifyEvent(presenter.getEventBus(), "ACCOUNT_STRIKE_SHOW");
                }
            }
        }

        @Override
        public void onFailure(TVRespErrorData errData) {
            AccountStrikeViewPresenter presenter = presenterRef.get();
            if (presenter != null) {
                TVCommonLog.e("AccountStrikeViewPresenter", "onFailure");
                // A network failure is handled like empty data: the player error is rewritten and
                // "error" is fired.
                presenter.handlePlayError((MediaPlayerManager) presenter.mMediaPlayerMgr);
                presenter.setFetching(false);
            }
            return;
        }
    }

}

/*
 * Drives the small-window overlay of the player: a buffering indicator, a network-speed readout,
 * the video title and a duration toast, all in response to player events. onEvent dispatches on
 * the event name, adjusts the isBuffering, coverPending and played flags, and then calls
 * updateBufferingView. That method shows the indicator only when the window is small, playback is
 * buffering and no ad is playing. From startBuffer, a self-reposting runnable on the
 * MainThreadHelper handler reads the speed every 2000 ms and hands it through MyHandler to the
 * view. endBuffer, played, error and similar events remove that runnable. On play, the toast text
 * is built and sent through mUIController as a "smallWindowsToast" event, which this presenter is
 * also registered to receive.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.QQLiveApplication;
import com.lanvenex.video.R;
import com.lanvenex.video.data.jce.Video;
import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.tencent.qqlivetv.tvplayer.PlayerUtils;
import com.tencent.qqlivetv.tvplayer.model.VideoInfo2;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.base.BasePresenter2;
import com.tencent.qqlivetv.windowplayer.base.EventListener;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.PlayerContext;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.helper.MainThreadHelper;
import com.tencent.qqlivetv.windowplayer.module.ui.view.SmallWindowBufferingView;

import java.util.ArrayList;
import java.util.List;

/**
 * 小窗口—加载状态
 */

public class SmallWindowBufferingPresenter extends BasePresenter2<SmallWindowBufferingView> {
    private static final String TAG = "SmallWindowBufferingPresenter";

    /**
     * Set by startBuffer and cleared by every event that ends buffering or starts an ad;
     * updateBufferingView is the only reader.
     */
    private boolean isBuffering = false;
    /**
     * Lets the title show at most once per openPlay: checkVideoReady clears it after showing the
     * title, and openPlay or registration set it back to true.
     */
    private boolean coverPending = true;
    /**
     * Set on played and cleared by openPlay, error, stop and completion; showSmallWindowsToast
     * does nothing while it is true.
     */
    private boolean played = false;//播放后就不再出self_SMALL_WINDOWS_TOAST

    /**
     * Created eagerly and reposts itself, so the polling loop runs until removeSpeedUpdate takes
     * it off the main-thread handler.
     */
    private NetWorkSpeedRunnable speedRunnable = new NetWorkSpeedRunnable();
    /**
     * Created lazily on the first startBuffer, bound to the main looper, and kept for the
     * presenter's lifetime.
     */
    private MyHandler messageHandler;
    private static final int MSG_NET_UPDATE = 1;


    public SmallWindowBufferingPresenter(PlayerType playerType, PlayerManager2 playerManager) {
        super(playerType, playerManager);
    }

    @Override
    public void registerEvents(PlayerContext playerContext) {
        super.registerEvents(playerContext);

        // Resets the flags so state from an earlier registration does not carry into the new
        // player context.
        resetBufferState();

        List<String> events = new ArrayList<>();
        events.add("openPlay");
        events.add("play");
        events.add("played");
        events.add("prepared");
        events.add("preparing");
        events.add("startBuffer");
        events.add("endBuffer");
        events.add("pauseViewOpen");
        events.add("error");
        events.add("stop");
        events.add("completion");
        events.add("retryPlayerStart");
        events.add("retryPlayerDown");
        events.add("seamless_switch_start");
        events.add("mid_ad_start");
        events.add("adPreparing");
        events.add("postroll_ad_prepared");
        events.add("smallWindowsToast");
        // onEvent is called only for the event names registered here.
        manager().register(events, this);
    }

    private void resetBufferState() {
        isBuffering = false;
        coverPending = true;
    }

    @Override
    public void initView() {
        setViewId(R.id.small_window_buffering);
    }


    @Override
    public EventListener.EventResult onEvent(Event event) {
        // Every branch below needs the media player manager, so without it each event is ignored.
        if (mTVMediaPlayerMgr == null) {
            TVCommonLog.e(TAG, "onEvent,error,mTVMediaPlayerMgr is empty");
            return null;
        }

        if (TextUtils.equals("openPlay", event.getName())) {
            played = false;
            // When video info is missing, played has already been cleared but coverPending and
            // isBuffering are left as they were.
            if (mTVMediaPlayerMgr.getVideoInfo() == null) {
                TVCommonLog.e(TAG, "onEvent,error,mTVMediaPlayerMgr is empty");
                return null;
            }
            coverPending = true;
            isBuffering = false;
            updateBufferingView();
        }
        else if (TextUtils.equals("played", event.getName())){
            played = true;
            isBuffering = false;
            updateBufferingView();
            removeSpeedUpdate();

        }
        else if (TextUtils.equals("preparing", event.getName())){
            resetBufferingView();
        }
        else if (TextUtils.equals("prepared", event.getName())) {
            // The result only decides an early return; both paths return null, and any title
            // display happens inside checkVideoReady.
            if (!checkVideoReady()) return null;
        }
        else if (TextUtils.equals("play", event.getName())) {
            showSmallWindowsToast();
        }
        else if (TextUtils.equals("startBuffer", event.getName())) {
            // Ensures mView exists before the indicator and speed are drawn.
            createView();
            //小窗口网速
            if (messageHandler == null) {
                messageHandler = new MyHandler(Looper.getMainLooper());
            }
            // A delay of 0 posts the runnable at once; after that it reschedules itself every 2000
            // ms.
            postSpeedUpdate(0);
            isBuffering = true;
            updateBufferingView();
        }
        else if (TextUtils.equals("endBuffer", event.getName())
                || TextUtils.equals("pauseViewOpen", event.getName())
                || TextUtils.equals(event.getName(), "retryPlayerStart")
                || TextUtils.equals(event.getName(), "retryPlayerDown")) {
            // All four events end the buffering display and stop speed polling.
            isBuffering = false;
            updateBufferingView();
            removeSpeedUpdate();
        }
        else if (TextUtils.equals("error", event.getName()) ||
                TextUtils.equals("stop", event.getName())||
                TextUtils.equals("completion", event.getName())) {
            played = false;
            isBuffering = false;
            updateBufferingView();
            removeSpeedUpdate();
            // Unlike endBuffer, these terminal events also clear any title or toast text.
            if (mView != null) {
                mView.hideText();
            }
        }
        else if (TextUtils.equals("mid_ad_start", event.getName()) ||
                TextUtils.equals("adPreparing", event.getName()) ||
                TextUtils.equals("postroll_ad_prepared", event.getName())) {
            // Ads hide the indicator, but speed polling started by an earlier startBuffer keeps
            // running until a stopping event arrives.
            isBuffering = false;
            updateBufferingView();
        }
        else if (TextUtils.equals("prepared", event.getName())) {
            isBuffering = false;
            updateBufferingView();
            if (mView != null) {
                mView.hideText();
                mView.clear();
            }
        }
        else if (TextUtils.equals("smallWindowsToast", event.getName())) {
            // The toast is shown only for the detail player, only when isInitToShow is set, and
            // only outside ads. The first event parameter must be the String text, as
            // showSmallWindowsToast supplies it.
            if (isInitToShow && getPlayerType() == PlayerType.detail && !mTVMediaPlayerMgr.isAdPlaying()) {
                createView();
                String text = (String) event.getParams().get(0);
                mView.showText(text);
            }
        }
        else if (TextUtils.equals(event.getName(), "seamless_switch_start")) {
            if (mView != null) {
                mView.hideText();
            }
        }

        return null;
    }


    private void showSmallWindowsToast() {
        // The toast appears only before playback has been reported as played, and only when there
        // is a controller to send it through.
        if (!isInitToShow || played || mUIController == null) {
            return;
        }
        if (mTVMediaPlayerMgr.getVideoInfo() == null) {
            return;
        }
        long duration = mTVMediaPlayerMgr.getVideoInfo().getDuration();
        // A duration of zero or less produces no toast; a positive value is formatted by
        // PlayerUtils.formatDuration into the string resource.
        if (duration > 0) {
            Context context = QQLiveApplication.getAppContext();
            String str = context.getResources().getString(R.string.small_windows_toast, PlayerUtils.formatDuration(duration));
            if (TVCommonLog.isDebug()) {
                TVCommonLog.d(TAG, "SMALL_WINDOWS_TOAST text=" + str);
            }
            // The toast is sent as an event instead of being drawn here, so the display checks in
            // the smallWindowsToast branch (detail player, no ad) still apply.
            PlayerUtils.sendEvent(mUIController, "smallWindowsToast", str);
        }
    }


    private boolean checkVideoReady() {
        // The view is reset before any check, so prepared clears buffering and text even when this
        // method returns false.
        resetBufferingView();
        VideoInfo2 videoInfo = mTVMediaPlayerMgr.getVideoInfo();
        // Full screen, missing video info, or a showing preview-pay overlay all skip the title.
        if (mIsFull || videoInfo == null || mTVMediaPlayerMgr.isPreviewPayShowing()) {
            TVCommonLog.e(TAG, "can't find mVideoInfo or isPreviewPayIsShow:" + mTVMediaPlayerMgr.isPreviewPayShowing());
            return false;
        }
        Video video = videoInfo.getCurrentVideo();
        // The title is shown only when pending, non-empty, not disabled by the video info, and no
        // ad is playing. Otherwise coverPending stays true for a later prepared.
        if (coverPending && video != null && !TextUtils.isEmpty(video.title) &&
                !videoInfo.isCoverDisabled() && !mTVMediaPlayerMgr.isAdPlaying()) {
            // shown only once per playback
            coverPending = false;
            if (mView != null) {
                mView.showText(video.title);
            }
        }
        return true;
    }


    /**
     * 更新buffering，按一定规则，显示或隐藏buffering
     */
    private void updateBufferingView() {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "UPDATE,mIsBuffering=" + isBuffering + ",mIsFull=" + mIsFull);
        }
        if (mView == null || mTVMediaPlayerMgr == null) {
            return;
        }
        // Hiding wins over showing. For example, with isBuffering true while a mid-roll ad plays,
        // the indicator is hidden.
        if (mIsFull || !isBuffering || mTVMediaPlayerMgr.isAdPlaying()) {
            if (TVCommonLog.isDebug()) {
                TVCommonLog.d(TAG, "update hide");
            }

            mView.hideBuffering();
        } else {
            if (TVCommonLog.isDebug()) {
                TVCommonLog.d(TAG, "update show");
            }
            mView.showBuffering();
        }
    }

    private void resetBufferingView() {
        isBuffering = false;
        // The view calls are skipped when mView is null, but isBuffering is cleared regardless.
        if (mView != null) {
            updateBufferingView();
            mView.hideText();
            mView.clear();
        }
    }


    @Override
    protected void onRecycle() {

    }

    @Override
    public void onWindowTypeChanged(MediaPlayerConstants.WindowType windowType) {
        super.onWindowTypeChanged(windowType);
        // In full screen, speed polling stops and text is hidden. The buffering indicator is not
        // refreshed on this path.
        if (mIsFull) {
            if (messageHandler != null) {
                messageHandler.removeMessages(MSG_NET_UPDATE);
                removeSpeedUpdate();
            }
            if (mView != null) {
                mView.hideText();
            }
        } else {
            // The empty message carries no speed, so MyHandler shows nothing for it. Polling is
            // then stopped and restarts only on the next startBuffer.
            updateBufferingView();
            if(messageHandler != null){
                messageHandler.sendEmptyMessage(MSG_NET_UPDATE);
                removeSpeedUpdate();
            }
        }
    }

    @Override
    public void onExit() {
        super.onExit();
        if (messageHandler != null) {
            // A null token removes every pending message and callback on this handler.
            messageHandler.removeCallbacksAndMessages(null);
        }
        removeSpeedUpdate();
    }

    /*
     * post the runnable that updates the network speed
     */
    public void postSpeedUpdate(long delay) {
        if (speedRunnable != null) {
            if (0 == delay) {
                MainThreadHelper.getInstance().getHandler().post(speedRunnable);
            } else {
                MainThreadHelper.getInstance().getHandler().postDelayed(speedRunnable, delay);
            }
        }
    }

    private void removeSpeedUpdate() {
        if (speedRunnable != null) {
            // Removes only pending posts of speedRunnable from the shared main-thread handler;
            // other posts on it stay queued.
            MainThreadHelper.getInstance().getHandler().removeCallbacks(speedRunnable);
        }
    }

    /**
     * 更新网速
     */
    class NetWorkSpeedRunnable implements Runnable {

        @Override
        public void run() {
            // The speed is read on the main-thread helper's handler and passed as msg.obj. The
            // repost below runs even when the manager is null, so only removeSpeedUpdate ends the
            // loop.
            if(mTVMediaPlayerMgr != null){
                String speed = PlayerUtils.getNetworkSpeed((MediaPlayerManager) mTVMediaPlayerMgr);
                Message msg = messageHandler.obtainMessage(MSG_NET_UPDATE, speed);
                messageHandler.sendMessage(msg);
            }
            MainThreadHelper.getInstance().getHandler().postDelayed(speedRunnable, 2000);
        }
    }

    /**
     * Runs on the main looper and shows only MSG_NET_UPDATE messages whose speed string is
     * non-empty.
     */
    private class MyHandler extends Handler {
        MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_NET_UPDATE && mTVMediaPlayerMgr != null && mView != null) {
                String speed = (String) msg.obj;
                if (!TextUtils.isEmpty(speed)) {
                    mView.showSpeed(speed);
                }
            }
            super.handleMessage(msg);
        }
    }

}

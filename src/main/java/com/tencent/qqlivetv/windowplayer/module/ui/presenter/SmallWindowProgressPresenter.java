/*
 * Keeps the small window's progress bar in step with playback through a main-looper Handler. Each
 * MSG_UPDATE_PROGRESS pushes the player's position and duration to the view and then requeues
 * itself after 1000 ms. MSG_HIDE_PROGRESS hides the view and cancels any pending update. prepared
 * and mid_ad_end start the loop when the window is not full screen, while openPlay, adPlay and
 * tips with codes 2, 3 or 6 hide it. A window-type change stops the loop for full screen and
 * restarts it on return to the small window if the player is playing or paused.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.lanvenex.video.R;
import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.tencent.qqlivetv.tvplayer.model.VideoInfo2;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.base.BasePresenter2;
import com.tencent.qqlivetv.windowplayer.base.EventListener;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.PlayerContext;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.module.ui.view.SmallWindowProgressLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 小窗口进度条
 */

public class SmallWindowProgressPresenter extends BasePresenter2<SmallWindowProgressLayout> {
    /**
     * Message codes used only by progressHandler.
     */
    private static final int MSG_UPDATE_PROGRESS = 256;
    private static final int MSG_HIDE_PROGRESS = 257;

    private boolean progressHidden = false;

    public SmallWindowProgressPresenter(PlayerType playerType, PlayerManager2 playerManager) {
        super(playerType, playerManager);
    }

    @Override
    public void initView() {
        setViewId(R.id.small_window_progress);
    }

    @Override
    public void registerEvents(PlayerContext playerContext) {
        super.registerEvents(playerContext);
        List<String> events = new ArrayList<>();
        events.add("prepared");
        events.add("openPlay");
        events.add("completion");
        events.add("showTips");
        events.add("adPlay");
        events.add("mid_ad_end");
        manager().register(events, this);
    }


    @Override
    public EventListener.EventResult onEvent(Event event) {
        if (TextUtils.equals("prepared", event.getName()) || TextUtils.equals("mid_ad_end", event.getName())) {
            if (!mIsFull) {
                // The view is created before the first update so updateProgress has a target.
                if (!isViewCreated()) {
                    createView();
                }
                progressHandler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
            }
        }
        else if (TextUtils.equals("openPlay", event.getName())) {
            if (!mIsFull) {
                // Hiding also removes any pending update message, which ends the loop.
                progressHandler.sendEmptyMessage(MSG_HIDE_PROGRESS);
            }
        }
        else if (TextUtils.equals("completion", event.getName())) {
        }
        else if (TextUtils.equals("showTips", event.getName())) {
            handleTips(event);
        }
        else if (TextUtils.equals("adPlay", event.getName())) {
            // Queued updates are removed first so none redraws the bar before the hide message
            // runs.
            progressHandler.removeMessages(MSG_UPDATE_PROGRESS);
            progressHandler.sendEmptyMessage(MSG_HIDE_PROGRESS);
        }
        return null;
    }

    private void handleTips(Event event) {
        // Reads int parameter 0, defaulting to 0. Only codes 2, 3 and 6 hide the bar; any other
        // code is ignored.
        int code = event.getIntParam(0, 0);
        if (code == 2
                || code == 3
                || code == 6) {
            progressHandler.removeMessages(MSG_UPDATE_PROGRESS);
            progressHandler.sendEmptyMessage(MSG_HIDE_PROGRESS);
        }
    }

    private Handler progressHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_UPDATE_PROGRESS) {
                progressHidden = false;
                // Removing before rescheduling keeps at most one pending update. For example, if
                // prepared and a window change each send an update, the bar still refreshes once
                // per 1000 ms instead of twice.
                removeMessages(MSG_UPDATE_PROGRESS);
                updateProgress();
                sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 1000);
            } else if (msg.what == MSG_HIDE_PROGRESS) {
                progressHandler.removeMessages(MSG_HIDE_PROGRESS);
                if (mView != null) {
                    mView.hide();
                }
                progressHidden = true;
                removeMessages(MSG_UPDATE_PROGRESS);
            }
        }
    };


    @Override
    public void onWindowTypeChanged(MediaPlayerConstants.WindowType windowType) {
        super.onWindowTypeChanged(windowType);
        // The loop is stopped and the bar hidden only when the view exists; otherwise nothing is
        // cancelled here.
        if (mIsFull) {
            if (mView != null) {
                progressHandler.removeMessages(MSG_UPDATE_PROGRESS);
                mView.hide();
                progressHidden = true;
            }
        } else {
            // Only a playing or paused player restarts the loop; a stopped or idle player leaves
            // the bar as it is.
            if (mTVMediaPlayerMgr != null && (mTVMediaPlayerMgr.isPlaying() || mTVMediaPlayerMgr.isPaused())) {
                if (!isViewCreated()) {
                    createView();
                }
                progressHandler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
            }
        }
    }

    private void updatePlayer(MediaPlayerManager mediaPlayerManager) {
        if (mView != null) {
            mView.setPlayer(mediaPlayerManager);
        }
    }


    private void updateProgress() {
        if (mIsFull || mTVMediaPlayerMgr == null) {
            return;
        }
        VideoInfo2 videoInfo = mTVMediaPlayerMgr.getVideoInfo();
        if (videoInfo == null) {
            return;
        }
        // Live streams show no progress. Pending updates are removed and a hide is queued.
        // handleMessage then requeues an update after this returns, but the queued hide runs first
        // within the 1000 ms and removes it, so the loop stops.
        if (videoInfo.isLive()) {
            progressHandler.removeMessages(MSG_UPDATE_PROGRESS);
            progressHandler.sendEmptyMessage(MSG_HIDE_PROGRESS);
            progressHidden = true;
            return;
        }
        if (mView != null) {
            // The view receives the manager before every update, then the raw position and
            // duration values from the player.
            long position = mTVMediaPlayerMgr.getCurrentPosition();
            long duration = mTVMediaPlayerMgr.getDuration();
            updatePlayer(mTVMediaPlayerMgr);
            mView.updateProgress(position, duration);
        }
    }

    @Override
    public void onExit() {
        super.onExit();
        if (mView != null) {
            // On exit, the bar is reset to 0 and hidden, and every queued message is dropped so no
            // update fires after exit.
            mView.setProgress(0);
            mView.hide();
        }
        progressHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onRecycle() {

    }
}

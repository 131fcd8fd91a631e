/*
 * Shows the current video's total duration in the small player window. On openPlay or play it
 * formats the video's duration string into the view, hiding the view during ads or outside small
 * mode. On error or completion the view is hidden. When the window type changes, a paused or
 * user-hidden player hides the view. In small mode, a hidden view comes back only if the player is
 * not loading, not in error and not completed.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import android.text.TextUtils;
import android.view.View;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.R;
import com.lanvenex.video.data.jce.Video;
import com.tencent.qqlivetv.tvplayer.model.VideoInfo2;
import com.tencent.qqlivetv.utils.DateUtils;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.base.BasePresenter2;
import com.tencent.qqlivetv.windowplayer.base.EventHandler;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.PlayerContext;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.module.ui.view.SmallWindowVideoTimeView;

import java.util.ArrayList;

public class SmallWindowVideoTimePresenter extends BasePresenter2<SmallWindowVideoTimeView> {

    public SmallWindowVideoTimePresenter(PlayerType playerType, PlayerManager2 manager) {
        super(playerType, manager);
    }

    @Override
    public void initView() {
        inflateView(R.layout.tvkit_small_window_videotime);
    }

    @Override
    public void onEnter(PlayerContext context) {
        super.onEnter(context);
        ArrayList<String> eventNames = new ArrayList<>();
        eventNames.add("openPlay");
        eventNames.add("play");
        eventNames.add("error");
        eventNames.add("completion");
        getEventBus().addBatchEventListener(eventNames, this);
    }

    @Override
    protected void onReset() {
        // nothing to reset
    }

    @Override
    public void onWindowTypeChanged(MediaPlayerConstants.WindowType type) {
        super.onWindowTypeChanged(type);

        if (mView == null) {
            return;
        }
        if ((isPaused || isHiddenByUser) && mView.getVisibility() == View.VISIBLE) {
            mView.setVisibility(View.GONE);
        } else if (isSmall) {
            // The view is re-shown only when it is GONE and the manager exists. A loading, failed
            // or completed player keeps it hidden.
            if (mView.getVisibility() == View.GONE && mediaPlayerManager != null) {
                if (!mediaPlayerManager.isLoading() && !mediaPlayerManager.isError()) {
                    if (!mediaPlayerManager.isCompleted()) {
                        mView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public EventHandler.EventResult onEvent2(Event event) {
        VideoInfo2 videoInfo = mediaPlayerManager.getVideoInfo();
        if (TextUtils.equals(event.getName(), "openPlay")
                || TextUtils.equals(event.getName(), "play")) {
            if (videoInfo == null) {
                return null;
            }
            Video video = videoInfo.getCurrentVideo();
            if (video != null) {
                // A popup is dismissed before each update, regardless of window size.
                dismissPopup();
                if (TVCommonLog.isDebug()) {
                    TVCommonLog.d("SmallWindowVideoTimePresenter", " playingAd = " + mediaPlayerManager.isPlayingAd());
                }
                long duration = 0;
                // An empty or non-digit duration string leaves the total at 0. isDigitsOnly also
                // rejects a leading sign, so negative values are never parsed.
                if (!TextUtils.isEmpty(video.duration) && TextUtils.isDigitsOnly(video.duration)) {
                    duration = Long.valueOf(video.duration);
                }
                TVCommonLog.i("SmallWindowVideoTimePresenter", " updateVideoTime  totalTime = " + duration);
                mView.setTotalTime(DateUtils.formatDuration(duration));
                // The time is set in every case, but it is visible only in small mode and when no
                // ad is playing.
                if (!mediaPlayerManager.isPlayingAd() && isSmall) {
                    mView.setVisibility(View.VISIBLE);
                } else {
                    mView.setVisibility(View.GONE);
                }
            }
        } else if (TextUtils.equals(event.getName(), "error")
                || TextUtils.equals(event.getName(), "completion")) {
            // Hides whether or not the window is visible.
            if (mView != null) {
                mView.setVisibility(View.GONE);
            }
        }
        return null;
    }

    @Override
    public void onExit() {
        super.onExit();
        // The view's tips are cleared after the base class runs its own exit steps.
        clearTips();
    }
}

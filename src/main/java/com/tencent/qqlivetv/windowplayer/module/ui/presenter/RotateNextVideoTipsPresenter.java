/*
 * Hides and detaches the next-video tips view whenever playback fails, before or during play, and
 * again when the presenter exits. It subscribes to error and errorBeforPlay in bindPlayer.
 * handleEvent routes both events to hideNextVideoTips, which also sets mView to null, so later
 * null checks treat the view as gone.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import android.text.TextUtils;
import android.view.View;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.R;
import com.tencent.qqlivetv.windowplayer.base.BasePresenter2;
import com.tencent.qqlivetv.windowplayer.base.PlayerEventListener;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.PlayerContext;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.module.ui.view.NextVideoTipsView;

import java.util.ArrayList;

public class RotateNextVideoTipsPresenter extends BasePresenter2<NextVideoTipsView> {

    public RotateNextVideoTipsPresenter(PlayerType type, PlayerManager2 manager) {
        super(type, manager);
    }

    @Override
    public void initView() {
        setViewId(R.id.next_video_tips_view);
    }

    @Override
    public void onEnter() {
        super.onEnter();
        // Reapplies the current window type on each enter; the override below only delegates to
        // the base class.
        onWindowTypeChanged(mWindowType);
    }

    @Override
    public void bindPlayer(PlayerContext player) {
        super.bindPlayer(player);

        ArrayList<String> events = new ArrayList<>();
        events.add("error");
        events.add("errorBeforPlay");
        getEventBus().registerEvents(events, this);
    }

    @Override
    public void onExit() {
        super.onExit();
        hideNextVideoTips();
    }

    @Override
    public PlayerEventListener.EventResult handleEvent(Event event) {
        // Both failure events are handled alike, and the result is always null.
        if (TextUtils.equals(event.getName(), "error") || TextUtils.equals(event.getName(), "errorBeforPlay")) {
            hideNextVideoTips();
        }
        return null;
    }

    public void hideNextVideoTips() {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d("RotateNextVideoTipsPresenter", "hideNextVideoTips " + " mView =" + mView);
        }
        if (mView != null) {
            mView.setVisibility(View.GONE);
            removeView();
        }
        // Cleared even when already null, so repeated calls do nothing further.
        mView = null;
    }

    @Override
    public void onWindowTypeChanged(MediaPlayerConstants.WindowType windowType) {
        super.onWindowTypeChanged(windowType);
    }
}

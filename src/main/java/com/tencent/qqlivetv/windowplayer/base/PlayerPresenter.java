package com.tencent.qqlivetv.windowplayer.base;

import android.content.Intent;

import com.tencent.qqlivetv.media.base.MediaPlayerBase;
import com.tencent.qqlivetv.media.data.base.VideoInfo2;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.core.PlayerContext;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The presenter of a player fragment: it makes the video info the fragment's player opens, listens
 * on the player's event bus for the events it names in onBatchRegisterEvents while the fragment is
 * entered, and follows the fragment's window.
 */
public abstract class PlayerPresenter implements EventResult, ModuleLifecycle {

    protected PlayerContext mPlayerContext;
    protected EventBus mTVMediaPlayerEventBus;
    protected MediaPlayerBase mMediaPlayer;
    protected MediaPlayerConstants.WindowType mWindowType = MediaPlayerConstants.WindowType.UNKNOW;
    protected boolean mIsFull = false;
    protected boolean mIsSmall = false;
    protected boolean mIsAlive = false;

    /**
     * The video info the fragment's player is made with on enter.
     */
    public abstract VideoInfo2 initPlayerVideoInfo();

    public void onEnter(PlayerContext context) {
        mPlayerContext = context;
        mMediaPlayer = context.getPlayerMgr();
        mTVMediaPlayerEventBus = context.getEventBus();
        mIsAlive = true;
        Set<String> events = new LinkedHashSet<>();
        onBatchRegisterEvents(events);
        if (mTVMediaPlayerEventBus != null && !events.isEmpty()) {
            mTVMediaPlayerEventBus.addBatchEventListener(new ArrayList<>(events), this);
        }
    }

    /**
     * Adds the names of the events this presenter handles.
     */
    protected void onBatchRegisterEvents(Set<String> eventStringSet) {
    }

    @Override
    public void onExit() {
        mIsAlive = false;
        if (mTVMediaPlayerEventBus != null) {
            mTVMediaPlayerEventBus.removeEventListener(this);
            mTVMediaPlayerEventBus = null;
        }
        mPlayerContext = null;
    }

    /**
     * Sets the window type without acting on it, for a fragment that makes its views again.
     */
    public void resetWindowType(MediaPlayerConstants.WindowType windowType) {
        setWindow(windowType);
    }

    /**
     * Follows a window switch; true asks the fragment to hide its presenter views.
     */
    public boolean doSwitchWindows(MediaPlayerConstants.WindowType windowType) {
        setWindow(windowType);
        return false;
    }

    private void setWindow(MediaPlayerConstants.WindowType windowType) {
        mWindowType = windowType;
        mIsFull = windowType == MediaPlayerConstants.WindowType.FULL;
        mIsSmall = windowType == MediaPlayerConstants.WindowType.SMALL;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Opens the recorded video again in the fragment's player.
     */
    public void reopenPlayerVideo(VideoInfo2 videoInfo) {
    }

    @Override
    public EventResult.Result onSyncEvent(Event event) {
        if (!mIsAlive || event == null) {
            return null;
        }
        return onEvent(event);
    }

    public EventResult.Result onEvent(Event event) {
        return null;
    }

    public EventResult.Result onAsyncEvent(Event event) {
        return null;
    }
}

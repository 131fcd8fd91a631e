/*
 * A base for player-window modules that have no view of their own. onEnter takes the player
 * manager and event bus from the PlayerContext and marks the module alive. onSyncEvent forwards to
 * the subclass's onEvent only while alive. doSwitchWindows records the window type as three flags.
 * onExit clears the alive flag, unregisters from the bus and drops the manager, after which the
 * data getters return null.
 */
package com.tencent.qqlivetv.windowplayer.base;

import com.tencent.qqlivetv.media.base.MediaPlayerBase;
import com.tencent.qqlivetv.media.data.base.MediaData;
import com.tencent.qqlivetv.media.data.base.Video2;
import com.tencent.qqlivetv.media.data.base.VideoInfo2;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.core.PlayerContext;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.event.EventBus;

/**
 * 播放器窗口内功能模块的基类，持有播放器上下文并按窗口类型记录状态。
 */

public abstract class BaseMediaPlayerWindow<Manager extends MediaPlayerBase, VideoInfo extends VideoInfo2,
        Video extends Video2, PlayerData extends MediaData> implements ModuleLifecycle, EventResult {
    protected Manager mMediaPlayerMgr;
    protected EventBus mMediaPlayerEventBus;
    protected PlayerContext mPlayerContext;

    protected boolean mIsAlive = false;

    protected MediaPlayerConstants.WindowType mWindowType = MediaPlayerConstants.WindowType.UNKNOW;
    protected boolean mIsFull = false;
    protected boolean mIsSmall = false;
    protected boolean mIsFloat = false;

    protected PlayerData getPlayerData() {
        return mMediaPlayerMgr == null ? null : mMediaPlayerMgr.getPlayerData();
    }

    protected VideoInfo getVideoInfo() {
        return mMediaPlayerMgr == null ? null : mMediaPlayerMgr.getVideoInfo();
    }

    protected Video getCurrentVideo() {
        VideoInfo info = getVideoInfo();
        return info != null ? info.getCurrentVideo() : null;
    }

    /**
     * Must run before events are handled, since onSyncEvent returns null until mIsAlive is true.
     */
    public void onEnter(PlayerContext context){
        this.mPlayerContext = context;
        this.mMediaPlayerMgr = (Manager) context.getPlayerMgr();
        this.mMediaPlayerEventBus = context.getEventBus();
        mIsAlive = true;
    }
    public void onPlayStateUpdate(int state){}

    /**
     * Unlike AbstractModulePresenter.setWindowType, UNKNOW is stored here and clears all three
     * flags.
     */
    public void doSwitchWindows(MediaPlayerConstants.WindowType type){
        this.mWindowType = type;
        mIsFull = type == MediaPlayerConstants.WindowType.FULL;
        mIsSmall = type == MediaPlayerConstants.WindowType.SMALL;
        mIsFloat = type == MediaPlayerConstants.WindowType.FLOAT;
    }

    @Override
    public EventResult.Result onSyncEvent(Event event) {
        // While alive, the event goes to onEvent without a null check.
        if(!mIsAlive) return null;
        return onEvent(event);
    }

    public abstract EventResult.Result onEvent(Event event);
    /**
     * Async events are ignored by default and return null unless a subclass overrides this.
     */
    public EventResult.Result onAsyncEvent(Event event) {
        return null;
    }

    @Override
    public void onExit() {
        mIsAlive = false;
        if(mMediaPlayerEventBus!= null){
            mMediaPlayerEventBus.removeEventListener(this);
            mMediaPlayerEventBus = null;
        }
        // Clearing the manager makes getPlayerData, getVideoInfo and getCurrentVideo return null
        // after exit.
        mMediaPlayerMgr = null;
    }

}

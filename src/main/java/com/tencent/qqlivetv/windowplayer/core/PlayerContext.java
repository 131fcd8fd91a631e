package com.tencent.qqlivetv.windowplayer.core;

import com.tencent.qqlivetv.media.base.MediaPlayerBase;
import com.tencent.qqlivetv.windowplayer.base.EventResult;
import com.tencent.qqlivetv.windowplayer.event.EventBus;
import com.tencent.qqlivetv.windowplayer.event.EventDispatcher;

/**
 * What the modules of an entered player fragment share: its media player, its event bus and the
 * fragment itself. A fragment keeps one and updates it on each enter.
 */
public class PlayerContext {

    private MediaPlayerBase playerMgr;
    private EventBus eventBus;
    /**
     * The player fragment the context belongs to.
     */
    private EventResult playerFragment;

    public PlayerContext(MediaPlayerBase playerMgr, EventBus eventBus, EventResult playerFragment) {
        update(playerMgr, eventBus, playerFragment);
    }

    public void update(MediaPlayerBase playerMgr, EventBus eventBus, EventResult playerFragment) {
        this.playerMgr = playerMgr;
        this.eventBus = eventBus;
        this.playerFragment = playerFragment;
    }

    public MediaPlayerBase getPlayerMgr() {
        return playerMgr;
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    public EventDispatcher getEventDispatcher() {
        return new EventDispatcher(eventBus);
    }

    public EventResult getPlayerFragment() {
        return playerFragment;
    }
}

package com.tencent.qqlivetv.windowplayer.module.business.voice.handler;

import android.content.Context;

import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.tencent.qqlivetv.windowplayer.event.EventBus;
import com.tencent.qqlivetv.windowplayer.module.business.voice.ProtocolResult;

/**
 * Handles one kind of voice command on the player.
 */
public abstract class BaseActionHandler {

    protected Context context;
    protected MediaPlayerManager mediaPlayerManager;
    protected EventBus eventBus;

    /**
     * @return the result, or null when this handler does not take the command
     */
    public abstract ProtocolResult handleProtocol(Object protocolData, MediaPlayerManager mediaManager, EventBus eventBus);

    public abstract String getTag();
}

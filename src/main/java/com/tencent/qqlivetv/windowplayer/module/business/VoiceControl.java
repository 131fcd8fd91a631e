package com.tencent.qqlivetv.windowplayer.module.business;

import android.content.Intent;

import com.tencent.qqlivetv.windowplayer.base.BaseWindowMode;
import com.tencent.qqlivetv.windowplayer.base.EventHandler;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager;
import com.tencent.qqlivetv.windowplayer.core.PlayerContext;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.module.business.voice.ProtocolResult;
import com.tencent.qqlivetv.windowplayer.module.business.voice.handler.BaseActionHandler;
import com.tencent.qqlivetv.windowplayer.module.business.voice.handler.VoiceVolumeHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs voice commands on the entered player: each handler in turn may take the command, and the
 * first that does gives the words to say back.
 */
public class VoiceControl extends BaseWindowMode {

    private final List<BaseActionHandler> handlers = new ArrayList<>();

    @Override
    public void onEnter(PlayerContext context) {
        super.onEnter(context);
        if (handlers.isEmpty()) {
            handlers.add(new VoiceVolumeHandler(MediaPlayerLifecycleManager.getInstance().getContextWrapper()));
        }
    }

    @Override
    public EventHandler.EventResult onEvent(Event event) {
        return null;
    }

    /**
     * The feedback of the voice command in the intent; "" when no handler takes it.
     */
    public String parseResult(Intent data, int requestCode) {
        if (data == null) {
            return "";
        }
        for (BaseActionHandler handler : handlers) {
            ProtocolResult result = handler.handleProtocol(data, mMediaPlayerMgr, mMediaPlayerEventBus);
            if (result != null) {
                return result.feedback == null ? "" : result.feedback;
            }
        }
        return "";
    }
}

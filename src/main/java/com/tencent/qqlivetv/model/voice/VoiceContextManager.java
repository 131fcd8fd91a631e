package com.tencent.qqlivetv.model.voice;

import com.tencent.qqlivetv.infmgr.InterfaceTools;

/** The voice assistant's view of the screen; refresh tells it the screen changed. */
public class VoiceContextManager {
    private static final VoiceContextManager INSTANCE = new VoiceContextManager();

    /** Posted when the screen's voice context must be read again. */
    public static final class RefreshEvent {
    }

    public static VoiceContextManager getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        InterfaceTools.getEventBus().post(new RefreshEvent());
    }
}

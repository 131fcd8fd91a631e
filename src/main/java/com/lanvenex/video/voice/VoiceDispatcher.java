package com.lanvenex.video.voice;

import android.content.Intent;

/** Hands a voice command to the handler of the way it came in; see VoiceHandlerFactory. */
public class VoiceDispatcher {
    private final VoiceHandlerFactory.VoiceHandler handler;

    private VoiceDispatcher(VoiceHandlerFactory.VoiceHandler handler) {
        this.handler = handler;
    }

    public static VoiceDispatcher getInstance(int version) {
        return new VoiceDispatcher(VoiceHandlerFactory.getHandler(version));
    }

    /** The command's answer, or "" when no registered command took it. */
    public String dispatch(Intent intent) {
        return handler.handle(intent);
    }
}

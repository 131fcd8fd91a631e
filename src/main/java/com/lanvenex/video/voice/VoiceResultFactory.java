package com.lanvenex.video.voice;

import android.content.Intent;

/** The answer of a voice command for a way commands come in; see VoiceHandlerFactory. */
public final class VoiceResultFactory {

    public static final class VoiceResult {
        private final VoiceHandlerFactory.VoiceHandler handler;

        VoiceResult(VoiceHandlerFactory.VoiceHandler handler) {
            this.handler = handler;
        }

        public String getFeedback(Intent intent) {
            return handler.handle(intent);
        }
    }

    private VoiceResultFactory() {
    }

    public static VoiceResult get(int version) {
        return new VoiceResult(VoiceHandlerFactory.getHandler(version));
    }
}

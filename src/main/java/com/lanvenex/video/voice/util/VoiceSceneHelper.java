package com.lanvenex.video.voice.util;

/** The voice commands of settings pages; see VoiceUtils. */
public final class VoiceSceneHelper extends VoiceUtils {

    private VoiceSceneHelper() {
    }
}

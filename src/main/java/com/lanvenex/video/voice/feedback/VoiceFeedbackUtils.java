package com.lanvenex.video.voice.feedback;

/** The voice answers of detail pages; see VoiceFeedbackHelper. */
public final class VoiceFeedbackUtils extends VoiceFeedbackHelper {

    private VoiceFeedbackUtils() {
    }
}

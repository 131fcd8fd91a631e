/*
 * Reads the partner audio-only mode from settings. The red dot shows only when both the mode and
 * the dot setting are 1; any other stored value counts as off.
 */
package com.lanvenex.partner.audio;

import com.lanvenex.video.util.MmkvUtils;

/** The partner's audio-only mode (setting "partner_audio_mode") and its red dot. */
public class AudioModeManager {
    private static final AudioModeManager INSTANCE = new AudioModeManager();

    public static AudioModeManager getInstance() {
        return INSTANCE;
    }

    public boolean isAudioMode() {
        return MmkvUtils.getInt("partner_audio_mode", 0) == 1;
    }

    public boolean isRedDotVisible() {
        return isAudioMode() && MmkvUtils.getInt("partner_audio_red_dot", 0) == 1;
    }
}

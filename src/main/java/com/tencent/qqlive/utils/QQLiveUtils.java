/*
 * Mutes or unmutes the music stream through AudioManager.
 */
package com.tencent.qqlive.utils;

import android.content.Context;
import android.media.AudioManager;

/**
 * Sound helpers.
 */
public class QQLiveUtils {
    /** Mutes or unmutes the music stream. */
    public static void openMute(Context context, boolean mute) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            // ADJUST_MUTE and ADJUST_UNMUTE exist from API 23; flags 0 shows no volume panel and
            // plays no sound.
            am.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                    mute ? AudioManager.ADJUST_MUTE : AudioManager.ADJUST_UNMUTE, 0);
        }
    }
}

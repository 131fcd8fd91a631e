// Stand-in (stubs/): the device's mute service (a device, not rebuilt). It mutes and unmutes the
// music stream through AudioManager and answers with the name of the voice feedback to give.
package com.tencent.mute;

import android.content.Context;
import android.media.AudioManager;

public class MuteManager {
    private static final MuteManager INSTANCE = new MuteManager();

    public static MuteManager getInstance() {
        return INSTANCE;
    }

    public String handleMute(Context context) {
        return setMute(context, true) ? "voice_feedback_mute" : null;
    }

    public String handleUnmute(Context context) {
        return setMute(context, false) ? "voice_feedback_unmute" : null;
    }

    private static boolean setMute(Context context, boolean mute) {
        AudioManager am = context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am == null) {
            return false;
        }
        am.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                mute ? AudioManager.ADJUST_MUTE : AudioManager.ADJUST_UNMUTE, 0);
        return true;
    }
}

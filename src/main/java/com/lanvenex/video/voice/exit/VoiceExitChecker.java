package com.lanvenex.video.voice.exit;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;

/** Tells a back or exit that the voice assistant sent from one the user pressed. */
public final class VoiceExitChecker {

    private VoiceExitChecker() {
    }

    /** A back key the assistant injected: it comes from no input device. */
    public static boolean isVoiceBack(KeyEvent event) {
        return event != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getDeviceId() == KeyCharacterMap.VIRTUAL_KEYBOARD;
    }

    /** A voice command to leave the page. */
    public static boolean isVoiceExit(Intent intent) {
        return intent != null && TextUtils.equals(intent.getStringExtra("_command"), "0_exit");
    }
}

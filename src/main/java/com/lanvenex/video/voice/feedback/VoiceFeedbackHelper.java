package com.lanvenex.video.voice.feedback;

import android.content.Context;
import android.content.Intent;

/**
 * Keeps the voice command being answered: prepare starts a new one (the last answer is
 * forgotten), recordIntent and onVoiceIntent keep the command's intent.
 */
public class VoiceFeedbackHelper {
    private static Intent lastIntent;
    private static long lastTime;

    protected VoiceFeedbackHelper() {
    }

    public static synchronized void prepare(Intent intent) {
        lastIntent = intent;
        lastTime = System.currentTimeMillis();
    }

    public static synchronized void recordIntent(Intent intent) {
        lastIntent = intent;
        lastTime = System.currentTimeMillis();
    }

    public static void onVoiceIntent(Intent intent) {
        recordIntent(intent);
    }

    public static synchronized Intent getLastIntent() {
        return lastIntent;
    }

    public static synchronized long getLastTime() {
        return lastTime;
    }

    public static String getString(Context context, int resId) {
        return VoiceFeedback.getFeedback(context, resId);
    }
}

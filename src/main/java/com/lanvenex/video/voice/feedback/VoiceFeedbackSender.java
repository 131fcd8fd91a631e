package com.lanvenex.video.voice.feedback;

import android.content.Context;

import com.lanvenex.voice.feedback.VoiceFeedBack;

/** Answers a voice command through the voice assistant, as VoiceFeedBack does. */
public class VoiceFeedbackSender extends VoiceFeedBack {

    public VoiceFeedbackSender(Context context) {
        super(context);
    }
}

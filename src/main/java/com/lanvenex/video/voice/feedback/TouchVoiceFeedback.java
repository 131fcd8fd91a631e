package com.lanvenex.video.voice.feedback;

import android.content.Context;

import com.lanvenex.voice.feedback.VoiceFeedBack;

/** Answers a voice command given by touch on the assistant, as VoiceFeedBack does. */
public class TouchVoiceFeedback extends VoiceFeedBack {

    public TouchVoiceFeedback(Context context) {
        super(context);
    }
}

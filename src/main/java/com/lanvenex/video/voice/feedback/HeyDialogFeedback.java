package com.lanvenex.video.voice.feedback;

import android.content.Context;

import com.lanvenex.voice.feedback.VoiceFeedBack;

/** Answers a voice command that came with the assistant's dialog, as VoiceFeedBack does. */
public class HeyDialogFeedback extends VoiceFeedBack {

    public HeyDialogFeedback(Context context) {
        super(context);
    }
}

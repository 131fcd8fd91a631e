package com.lanvenex.voice.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * Answers a voice command: begin takes the command's intent, feedback sends the answer (a code,
 * the text to speak or show, and extras) as a broadcast to the voice assistant that sent it (its
 * package and session come from the command's "_package" and "_session" extras).
 */
public class VoiceFeedBack {
    public static final String ACTION_FEEDBACK = "com.lanvenex.voice.action.FEEDBACK";

    private final Context context;
    private String replyPackage;
    private String session;

    public VoiceFeedBack(Context context) {
        this.context = context;
    }

    public void begin(Intent intent) {
        if (intent == null) {
            return;
        }
        replyPackage = intent.getStringExtra("_package");
        session = intent.getStringExtra("_session");
    }

    public void feedback(int code, String text, Bundle extras) {
        if (context == null) {
            return;
        }
        Intent reply = new Intent(ACTION_FEEDBACK);
        if (!TextUtils.isEmpty(replyPackage)) {
            reply.setPackage(replyPackage);
        }
        reply.putExtra("_session", session);
        reply.putExtra("_code", code);
        reply.putExtra("_text", text == null ? "" : text);
        if (extras != null) {
            reply.putExtras(extras);
        }
        context.sendBroadcast(reply);
    }
}

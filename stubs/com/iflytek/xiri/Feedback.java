// Stand-in (stubs/): the voice assistant's reply channel (the assistant is another app, not here).
// The reply to the command in the intent is only logged.
package com.iflytek.xiri;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class Feedback {
    public static final int SILENCE = 1;
    public static final int DIALOG = 2;
    public static final int EXECUTION = 3;

    private final Context context;
    private Intent intent;

    public Feedback(Context context) {
        this.context = context;
    }

    public void begin(Intent intent) {
        this.intent = intent;
    }

    public void feedback(String text, int type) {
        Log.d("Feedback", "feedback(" + type + "): " + text);
    }
}

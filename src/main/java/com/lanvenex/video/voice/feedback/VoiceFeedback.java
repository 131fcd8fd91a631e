package com.lanvenex.video.voice.feedback;

import android.content.Context;
import android.text.TextUtils;

/** The texts that voice commands are answered with, by resource id or by resource name. */
public final class VoiceFeedback {

    private VoiceFeedback() {
    }

    public static String getFeedback(Context context, int resId) {
        return context == null ? "" : context.getString(resId);
    }

    /** The string resource of that name, or "" when there is none. */
    public static String getFeedbackByName(Context context, String name) {
        if (context == null || TextUtils.isEmpty(name)) {
            return "";
        }
        int resId = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return resId == 0 ? "" : context.getString(resId);
    }
}

package com.lanvenex.video.applicationagent.init;

import android.content.Context;

import com.lanvenex.utils.helper.TvBaseHelper;

/**
 * Hands the process's context to the helpers that keep one, before any start-up task runs.
 */
public class ContextInitializer {
    public static void init(Context context) {
        TvBaseHelper.init(context);
    }
}

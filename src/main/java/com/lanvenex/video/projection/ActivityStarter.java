/*
 * Launches intents handed to it through the app's application context. A null intent or a missing
 * context does nothing, and a launch that throws is logged rather than passed on.
 */
package com.lanvenex.video.projection;

import android.content.Context;
import android.content.Intent;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.logic.ApplicationConfig;

/** Starts the screens a phone asks for, from the application context in a new task. */
public class ActivityStarter implements com.lanvenex.transmissionsdk.config.IStartActivityCaller {

    @Override
    public void startActivity(Intent intent) {
        Context context = ApplicationConfig.getAppContext();
        if (intent == null || context == null) {
            return;
        }
        // Starting an activity from a context that is not an activity needs the new-task flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            TVCommonLog.e("ActivityStarter", "startActivity failed: " + e.getMessage());
        }
    }
}

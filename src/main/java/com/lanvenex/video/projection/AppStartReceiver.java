package com.lanvenex.video.projection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AppStartReceiver extends BroadcastReceiver {

    /** The app's start: projection starts if it is not running. */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ProjectionHelper.isConfigWssRunning()) {
            ProjectionHelper.startProjection();
        }
    }
}

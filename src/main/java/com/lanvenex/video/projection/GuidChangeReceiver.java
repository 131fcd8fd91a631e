package com.lanvenex.video.projection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GuidChangeReceiver extends BroadcastReceiver {

    /** The config channel and the agent carry the guid: both start again with the new one. */
    @Override
    public void onReceive(Context context, Intent intent) {
        ProjectionHelper.stopProjection();
        ProjectionHelper.stopConfigWssChannel();
        ProjectionHelper.startConfigWssChannel();
        ProjectionHelper.startProjection();
    }
}

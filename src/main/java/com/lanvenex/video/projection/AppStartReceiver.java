/*
 * A broadcast receiver whose onReceive takes each broadcast and does nothing with it.
 */
package com.lanvenex.video.projection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AppStartReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}

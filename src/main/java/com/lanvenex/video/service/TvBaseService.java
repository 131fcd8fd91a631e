package com.lanvenex.video.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Base of the app's services: started, not bound. */
public class TvBaseService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

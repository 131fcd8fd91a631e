package com.lanvenex.video.receiver;

import android.app.Application;
import android.content.IntentFilter;

import com.tencent.qqlivetv.model.open.OpenBroadcastReceiver;

/**
 * Registers, once a process, the receiver of the open broadcasts that other apps send to drive this one
 * (change mode, open a channel, a detail page or a video, search, parent check).
 */
public class ReceiverManager {
    private static final ReceiverManager sInstance = new ReceiverManager();

    private Application mRegisteredTo;

    public static ReceiverManager getInstance() {
        return sInstance;
    }

    public synchronized void register(Application application) {
        if (mRegisteredTo == application) {
            return;
        }
        mRegisteredTo = application;
        IntentFilter filter = new IntentFilter();
        filter.addAction("QQLIVETV.OPEN.INTENT.CHANGE.MODE");
        filter.addAction("QQLIVETV.OPEN.INTENT.CHANNEL.GOTO_CHANNEL");
        filter.addAction("QQLIVETV.OPEN.INTENT.CHILD.VARIFY");
        filter.addAction("QQLIVETV.OPEN.INTENT.LIVE.OPEN_TVSTATION");
        filter.addAction("QQLIVETV.OPEN.INTENT.SEARCH.SEARCH");
        filter.addAction("QQLIVETV.OPEN.INTENT.VOD.OPEN_DETAIL");
        filter.addAction("QQLIVETV.OPEN.INTENT.VOD.OPEN_VIDEO");
        filter.addAction("com.tencent.qqlivetv.open_voice_guide");
        application.registerReceiver(new OpenBroadcastReceiver(), filter);
    }
}

package com.lanvenex.video.receiver;

import android.app.Application;
import android.content.IntentFilter;

import com.tencent.qqlivetv.model.open.OpenBroadcastReceiver;

/**
 * Registers, once, the receiver of the open broadcasts that other apps send to drive this one
 * (change mode, open a channel, a detail page or a video, search, parent check).
 */
public class ReceiverManager {
    private static final ReceiverManager sInstance = new ReceiverManager();

    private boolean mRegistered;

    public static ReceiverManager getInstance() {
        return sInstance;
    }

    public synchronized void register(Application application) {
        if (mRegistered) {
            return;
        }
        mRegistered = true;
        IntentFilter filter = new IntentFilter();
        filter.addAction("QQLIVETV.OPEN.INTENT.CHANGE.MODE");
        filter.addAction("QQLIVETV.OPEN.INTENT.CHANNEL.GOTO_CHANNEL");
        filter.addAction("QQLIVETV.OPEN.INTENT.CHILD.VARIFY");
        filter.addAction("QQLIVETV.OPEN.INTENT.LIVE.OPEN_TVSTATION");
        filter.addAction("QQLIVETV.OPEN.INTENT.SEARCH.SEARCH");
        filter.addAction("QQLIVETV.OPEN.INTENT.VOD.OPEN_DETAIL");
        filter.addAction("QQLIVETV.OPEN.INTENT.VOD.OPEN_VIDEO");
        application.registerReceiver(new OpenBroadcastReceiver(), filter);
    }
}

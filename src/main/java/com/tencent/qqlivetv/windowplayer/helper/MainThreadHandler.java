package com.tencent.qqlivetv.windowplayer.helper;

import android.os.Handler;
import android.os.Looper;

/**
 * A handler on the given (main) looper.
 */
public class MainThreadHandler extends Handler {
    public MainThreadHandler(Looper looper) {
        super(looper);
    }

    /**
     * Drops every task and message still waiting.
     */
    public void cancel() {
        removeCallbacksAndMessages(null);
    }
}

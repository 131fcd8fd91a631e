package com.tencent.qqlivetv.windowplayer.helper;

import android.os.Handler;
import android.os.Looper;

/**
 * A handler on the given (main) looper.
 */
public class MainHandler extends Handler {
    public MainHandler(Looper looper) {
        super(looper);
    }
}

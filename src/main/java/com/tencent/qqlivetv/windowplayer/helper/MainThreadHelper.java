package com.tencent.qqlivetv.windowplayer.helper;

import android.os.Handler;
import android.os.Looper;

/**
 * The one handler of the main thread the player's modules post to.
 */
public class MainThreadHelper {

    private static final MainThreadHelper INSTANCE = new MainThreadHelper();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static MainThreadHelper getInstance() {
        return INSTANCE;
    }

    public Handler getHandler() {
        return handler;
    }
}

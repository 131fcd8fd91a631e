package com.tencent.qqlivetv.arch.home.dataserver;

import android.os.Handler;

/**
 * The data server's thread: the same thread as the home data's.
 */
public final class DataServerThread {
    private DataServerThread() {
    }

    public static Handler getHandler() {
        return HomeDataThread.getHandler();
    }
}

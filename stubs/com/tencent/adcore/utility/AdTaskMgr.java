// Stand-in (stubs/): the ad SDK's task runner: runs on the main thread.
package com.tencent.adcore.utility;

import android.os.Handler;
import android.os.Looper;

public final class AdTaskMgr {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdTaskMgr() {
    }

    public static void runOnUIThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }
}

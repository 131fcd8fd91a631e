// Stand-in (stubs/): the page-event reporting SDK's log (its callers name it i_2); b = info, hands
// on to android.util.Log.
package com.tencent.qqlive.module.videoreport;

import android.util.Log;

public final class i_2 {
    private i_2() {
    }

    public static void b(String tag, String msg) {
        Log.i(tag, msg);
    }
}

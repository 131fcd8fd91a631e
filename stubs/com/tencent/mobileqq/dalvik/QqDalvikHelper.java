// Stand-in (stubs/): the Dalvik LinearAlloc patcher. Not needed on ART, so it changes nothing.
package com.tencent.mobileqq.dalvik;

import android.content.Context;

public final class QqDalvikHelper {
    private QqDalvikHelper() {
    }

    public static boolean replaceLinearAlloc(Context context, int size, boolean force, int extra) {
        return false;
    }
}

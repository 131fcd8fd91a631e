// Stand-in (stubs/): the Dalvik LinearAlloc patcher. Not needed on ART, so nothing is replaced.
package com.tencent.dalvik;

import android.content.Context;

public final class DalvikUtils {
    private DalvikUtils() {
    }

    public static boolean isNeedReplace(int size) {
        return false;
    }

    public static long replaceLinearAlloc(Context context, int size) {
        return 0;
    }
}

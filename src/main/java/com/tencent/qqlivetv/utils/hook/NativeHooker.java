package com.tencent.qqlivetv.utils.hook;

import com.lanvenex.utils.log.TVCommonLog;

/**
 * Stand-in: the Android 4.4 native hook comes from the maker's native library, which this build
 * does not have, so nothing is hooked.
 */
public class NativeHooker {
    public static void doHook() {
        TVCommonLog.i("NativeHooker", "no native hook on this build");
    }
}

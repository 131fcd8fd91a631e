package com.tencent.qqlivetv.utils.hook;

import com.lanvenex.utils.log.TVCommonLog;

/**
 * The system calls that the app routes through its own code (see ActivityManagerHook); on this
 * platform they are reached directly, so installing changes nothing.
 */
public class HookTarget {
    public void install() {
        TVCommonLog.i("HookTarget", "install");
    }
}

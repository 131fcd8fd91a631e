/*
 * Passes the partner module's debug lines to the app's common log.
 */
package com.lanvenex.partner.log;

import com.lanvenex.utils.log.TVCommonLog;

/** The partner module's log. */
public final class PartnerLog {
    private PartnerLog() {
    }

    public static void debug(String tag, String msg) {
        TVCommonLog.d(tag, msg);
    }
}

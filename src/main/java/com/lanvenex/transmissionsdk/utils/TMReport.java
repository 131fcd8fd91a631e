/*
 * Writes each report to the info log as the event name followed by its parameter map, and sends it
 * nowhere else.
 */
package com.lanvenex.transmissionsdk.utils;

import com.lanvenex.icbase.log.ICLog;

import java.util.HashMap;

/** The transmission channel's reports; logged. */
public final class TMReport {
    private TMReport() {
    }

    public static void onMtaReport(String event, HashMap<String, String> params) {
        ICLog.i("TMReport", event + " " + params);
    }
}

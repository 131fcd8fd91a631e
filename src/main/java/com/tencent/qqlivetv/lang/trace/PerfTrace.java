package com.tencent.qqlivetv.lang.trace;

import android.os.Trace;

/**
 * Marks a section in the system trace.
 */
public class PerfTrace {
    public static void begin(String section) {
        Trace.beginSection(section);
    }

    public static void end() {
        Trace.endSection();
    }
}

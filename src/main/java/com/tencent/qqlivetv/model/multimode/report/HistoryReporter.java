package com.tencent.qqlivetv.model.multimode.report;

import com.tencent.qqlivetv.model.stat.StatUtil;

import java.util.Properties;

/** The mode switch dialog's report: where it was opened from and the mode it switches to. */
public final class HistoryReporter {
    private HistoryReporter() {
    }

    public static void report(int source, int mode) {
        Properties p = new Properties();
        p.put("source", String.valueOf(source));
        p.put("mode", String.valueOf(mode));
        StatUtil.reportCustomEvent("multi_mode_switch_dialog", p);
    }
}

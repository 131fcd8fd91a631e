/*
 * Sends two history-page events through StatUtil.reportCustomEvent; a shared helper attaches the
 * home mode as the only property.
 */
package com.tencent.qqlivetv.model.stat.history;

import com.tencent.qqlivetv.model.stat.StatUtil;

import java.util.Properties;

/** The child history page's reports, with the home mode they happened in. */
public final class HistoryReporter {
    private HistoryReporter() {
    }

    private static void report(String event, int mode) {
        Properties p = new Properties();
        // Sent as decimal text: mode 2 goes out as "2", and a negative mode keeps its minus sign.
        p.put("mode", String.valueOf(mode));
        StatUtil.reportCustomEvent(event, p);
    }

    public static void reportHistoryItemClick(int mode) {
        report("child_history_item_click", mode);
    }

    public static void reportDeleteDialogShow(int mode) {
        report("child_history_delete_dialog_show", mode);
    }
}

/*
 * Reports that the message list page was opened, as event "msg_list_open" with the page's simple
 * class name, through the application context.
 */
package com.lanvenex.msg.lib.report;

import android.app.Activity;

import com.lanvenex.video.logic.stat.StatHelper;

import java.util.Properties;

/** The message list page's report of being opened. */
public final class MsgReporter {
    private MsgReporter() {
    }

    public static void init(Activity activity) {
        Properties props = new Properties();
        props.setProperty("page", activity.getClass().getSimpleName());
        StatHelper.trackCustomEventProxy(activity.getApplicationContext(), "msg_list_open", props);
    }
}

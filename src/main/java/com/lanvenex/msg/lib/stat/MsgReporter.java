/*
 * Sends a message-module event through the app's statistics, starting from the module_name
 * property. Params that are null, or that have a null key or value, are skipped. A later param
 * overwrites an earlier one with the same key, including module_name.
 */
package com.lanvenex.msg.lib.stat;

import android.content.Context;

import com.lanvenex.video.logic.stat.StatHelper;

import java.util.Properties;

/** The message module's reports, through the app's statistics. */
public final class MsgReporter {
    private MsgReporter() {
    }

    public static void report(Context context, String event, StatParam... params) {
        Properties props = StatPropsFactory.create();
        if (params != null) {
            for (StatParam p : params) {
                if (p != null && p.key != null && p.value != null) {
                    props.setProperty(p.key, p.value);
                }
            }
        }
        StatHelper.trackCustomEventProxy(context, event, props);
    }
}

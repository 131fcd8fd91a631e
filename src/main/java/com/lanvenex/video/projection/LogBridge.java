package com.lanvenex.video.projection;

import android.util.Log;

import com.lanvenex.aiagent.base.log.LogInterface;
import com.lanvenex.utils.log.TVCommonLog;

/** Writes the agent's log lines to the app log, at the level of their android.util.Log priority. */
public class LogBridge implements LogInterface {

    @Override
    public void log(int priority, String tag, String msg) {
        write(priority, tag, msg);
    }

    static void write(int priority, String tag, String msg) {
        if (priority >= Log.ERROR) {
            TVCommonLog.e(tag, msg);
        } else if (priority == Log.WARN) {
            TVCommonLog.w(tag, msg);
        } else if (priority == Log.INFO) {
            TVCommonLog.i(tag, msg);
        } else if (priority == Log.DEBUG) {
            TVCommonLog.d(tag, msg);
        } else {
            TVCommonLog.v(tag, msg);
        }
    }
}

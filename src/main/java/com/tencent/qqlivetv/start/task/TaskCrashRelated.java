/*
 * Installs a default uncaught-exception handler. It writes the thread name and stack trace to the
 * log, flushes the log, and then passes the exception to the handler that was installed before, if
 * there was one.
 */
package com.tencent.qqlivetv.start.task;

import android.util.Log;

import com.lanvenex.utils.log.TVCommonLog;

/**
 * Logs an uncaught exception to the log file before the previous handler ends the process.
 */
public class TaskCrashRelated implements Runnable {
    private static final String TAG = "TaskCrashRelated";

    @Override
    public void run() {
        Log.e(TAG, "run");
        // This is read before the handler is replaced, so the earlier handler stays in the chain.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            TVCommonLog.e(TAG, "crash in " + thread.getName() + ": " + Log.getStackTraceString(throwable));
            TVCommonLog.appenderFlush(true);
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }
}

/*
 * Initialises logging with a directory under files/log and another under cache/log. Files are
 * named after the process's simple name, or "main" when that name is empty, and are kept for seven
 * days.
 */
package com.tencent.qqlivetv.start.task;

import android.content.Context;
import android.util.Log;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.BuildConfig;
import com.lanvenex.video.QQLiveApplication;
import com.lanvenex.video.util.ProcessUtils;

/**
 * Starts the log files: one set per process under files/log, the main process with the larger
 * file size.
 */
public class TaskLog implements Runnable {
    private static final String TAG = "TaskLog";
    private static final int SAVE_EXPIRE_DAYS = 7;

    @Override
    public void run() {
        Log.e(TAG, "run");
        Context context = QQLiveApplication.getAppContext();
        String process = ProcessUtils.getProcessSimpleNameOrEmpty();
        // Debug builds use the debug size limit; release builds use one limit for the main process
        // and another for all other processes.
        int fileMaxSize = BuildConfig.DEBUG ? TVCommonLog.fileDebugMaxSize
                : ProcessUtils.isInMainProcess() ? TVCommonLog.fileReleaseMaxSizeForMain
                : TVCommonLog.fileReleaseMaxSizeForOther;
        TVCommonLog.initLog(context, context.getFilesDir().getAbsolutePath() + "/log",
                context.getCacheDir().getAbsolutePath() + "/log", process.isEmpty() ? "main" : process,
                BuildConfig.DEBUG, fileMaxSize, SAVE_EXPIRE_DAYS);
    }
}

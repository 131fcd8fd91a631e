// Stand-in (stubs/): the log writer. It writes no files: each line at or above the level set by
// a(...) (0 verbose .. 5 fatal, 6 none) goes to android.util.Log.
package com.tencent.mars.xlog;

import android.util.Log;

public class Xlog implements a_2.LogImp {
    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARNING = 3;
    public static final int LEVEL_ERROR = 4;
    public static final int LEVEL_NONE = 6;

    private static volatile int level = LEVEL_INFO;

    /** Opens the appender (level, mode, console, cache dir, log dir, prefix, max file size, keep days). */
    public static void a(int logLevel, int mode, boolean consoleLog, String cacheDir, String logDir,
                         String namePrefix, int fileMaxSize, int saveDays) {
        level = logLevel;
    }

    @Override
    public void logV(String tag, String msg) {
        if (level <= LEVEL_VERBOSE) {
            Log.v(tag, msg);
        }
    }

    @Override
    public void logD(String tag, String msg) {
        if (level <= LEVEL_DEBUG) {
            Log.d(tag, msg);
        }
    }

    @Override
    public void logI(String tag, String msg) {
        if (level <= LEVEL_INFO) {
            Log.i(tag, msg);
        }
    }

    @Override
    public void logW(String tag, String msg) {
        if (level <= LEVEL_WARNING) {
            Log.w(tag, msg);
        }
    }

    @Override
    public void logE(String tag, String msg) {
        if (level <= LEVEL_ERROR) {
            Log.e(tag, msg);
        }
    }

    @Override
    public void setLevel(int logLevel) {
        level = logLevel;
    }

    @Override
    public void appenderClose() {
    }

    @Override
    public void appenderFlush(boolean isSync) {
    }
}

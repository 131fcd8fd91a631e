/*
 * Puts static d, i, w, e and v calls in front of the Xlog logger. initLog must run first: it sets
 * debug or release mode, picks the starting level, sets up Xlog and registers a broadcast receiver
 * that flushes on request. Until then, and after appenderClose, every logging call writes nothing
 * and returns NOT_SUPPORT.
 */
package com.lanvenex.utils.log;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.common.util.BroadcastUtils;
import com.tencent.mars.xlog.Xlog;
import com.tencent.mars.xlog.a_2;

/**
 * the common log unit.
 */
public class TVCommonLog {
    public static final boolean TRIGGER_TRACE = false;

    public static final int LEVEL_ALL = 0;
    public static final int LEVEL_VERBOSE = LEVEL_ALL;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARNING = 3;
    public static final int LEVEL_ERROR = 4;
    public static final int LEVEL_FATAL = 5;
    public static final int LEVEL_NONE = 6;
    public static final int NOT_SUPPORT = -1;

    private static boolean m_release; // false for debug , true for release

    public static final int processCount = 6;
    public static final int fileCount = 6;
    /**
     * 5 * 256 * 1024 = 1,310,720 bytes, or 1.25 MiB; the main release size reuses this figure.
     */
    public static final int fileDebugMaxSize = 5*256 * 1024;
    public static final int fileReleaseMaxSizeForMain = fileDebugMaxSize;
    public static final int BACKLOG_SIZE = 45 * 1024 * 1024;
    public static final int fileReleaseMaxSizeForOther = 100 * 1024;
    public static final int releasefileCount = fileCount;

    /**
     * Minimum level written; initLog sets DEBUG in debug mode and INFO otherwise, and setLevel can
     * change it afterwards.
     */
    private static int sLogLevel = LEVEL_INFO;

    private static boolean isLogInitialize = false;

    private static BroadcastReceiver sFlushReceiver = null;

    public static void initLog(Context context, String path, String catchPath, String pre, boolean isDebug, int fileMaxSize, int saveExpireDays) {
        // A second call while initialized is ignored; an empty path returns before anything is
        // set, so logging stays off.
        if (isLogInitialize) {
            Log.d(GLOABLE_TAG, "initLog isLogInitialize=true");
            return;
        }
        if (TextUtils.isEmpty(path)) {
            Log.d(GLOABLE_TAG, "path is empty");
            return;
        }
        // Must be set before isDebug() is read just below.
        m_release = !isDebug;
        Log.d(GLOABLE_TAG, "initLog. path = " + path + ",isDebug=" + isDebug + ",setFileMaxSize=" + fileMaxSize);

        if (isDebug()) {
            sLogLevel = LEVEL_DEBUG;
            Xlog.a(sLogLevel, 0, true, catchPath, path, "log", fileMaxSize, saveExpireDays);
        } else {
            sLogLevel = LEVEL_INFO;
            Xlog.a(sLogLevel, 0, false, catchPath, path, "log", fileMaxSize, saveExpireDays);
        }

        a_2.a(new Xlog());

        isLogInitialize = true;
        // register a receiver for flushing xlog
        if (sFlushReceiver == null) {
            IntentFilter filter = new IntentFilter("com.lanvenex.video.TVCommonLog.flushlog");
            sFlushReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    i(GLOABLE_TAG, "flushlog Receiver.");
                    appenderFlush(false);
                }
            };
            BroadcastUtils.registerReceiver(context, sFlushReceiver, filter);
        }

    }

    public static final String GLOABLE_TAG = "TVCommonLog";

    public static boolean isInit() {
        return isLogInitialize;
    }

    public static boolean isDebug() {
        return !m_release;
    }

    private TVCommonLog() {
    }

    /**
     * Ignored before initialization, and returns 0 either way, so the result does not tell whether
     * the level changed.
     */
    public static int setLevel(int level) {
        if (isLogInitialize) {
            sLogLevel = level;
            a_2.a(level, true);
        }
        return 0;
    }

    /**
     * Clearing the flag lets initLog run again; m_release and sLogLevel keep their values.
     */
    public static void appenderClose() {
        a_2.a();
        isLogInitialize = false;
    }

    public static void appenderFlush(boolean isSync) {
        if (isLogInitialize) {
            a_2.a(isSync);
        }
    }

    public static boolean isLogEnable(int level) {
        if (!isLogInitialize) {
            return false;
        }
        // At LEVEL_INFO (2), d at LEVEL_DEBUG (1) is rejected, while w at 3 and e at 4 pass.
        if (sLogLevel <= level) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Each level method returns 0 when the message was passed on, and NOT_SUPPORT (-1) when the
     * level check or the uninitialized state stopped it.
     */
    public static int d(String tag, String msg) {
        if (isLogEnable(LEVEL_DEBUG)) {
            a_2.d(tag, msg);
            return 0;
        }
        return NOT_SUPPORT;
    }

    public static int e(String tag, String msg) {
        if (isLogEnable(LEVEL_ERROR)) {
            a_2.a(tag, msg);
            return 0;
        }
        return NOT_SUPPORT;
    }

    public static int e(String tag, Throwable e) {
        return e(tag, Log.getStackTraceString(e));
    }

    public static int e(String tag, String msg, Throwable e) {
        return e(tag, msg + "\n" + Log.getStackTraceString(e));
    }

    public static int v(String tag, String msg) {
        // LEVEL_VERBOSE equals LEVEL_ALL (0), so verbose output passes only after setLevel(0).
        if (isLogEnable(LEVEL_VERBOSE)) {
            a_2.e(tag, msg);
            return 0;
        }
        return NOT_SUPPORT;
    }

    public static int i(String tag, String msg) {
        if (isLogEnable(LEVEL_INFO)) {
            a_2.c(tag, msg);
            return 0;
        }
        return NOT_SUPPORT;
    }

    public static int w(String tag, String msg) {
        if (isLogEnable(LEVEL_WARNING)) {
            a_2.b(tag, msg);
            return 0;
        }
        return NOT_SUPPORT;
    }

    public static String getTag() {
        return GLOABLE_TAG;
    }


    public static void setRelease(boolean isRelease) {
    }

    static {
        // Native libraries load when the class is first used; an UnsatisfiedLinkError is caught
        // and ignored, so the class still loads.
        try {
            System.loadLibrary("c++_shared");
            System.loadLibrary("marsxlog");
        } catch (UnsatisfiedLinkError e) {
        }
    }

    public static int stopLog() {
        return NOT_SUPPORT;
    }
}

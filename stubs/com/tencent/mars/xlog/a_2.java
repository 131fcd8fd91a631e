// Stand-in (stubs/): the log writer's facade (its callers name it a_2). It hands each line to the
// installed writer (Xlog), which passes it on to android.util.Log.
//   a(LogImp) installs the writer; a(level, on) sets the level; a() closes; a(sync) flushes;
//   d = debug, c = info, b = warning, a(tag, msg) = error, e = verbose.
package com.tencent.mars.xlog;

public final class a_2 {

    /** A log writer: one method per level, as the facade hands lines on. */
    public interface LogImp {
        void logV(String tag, String msg);

        void logD(String tag, String msg);

        void logI(String tag, String msg);

        void logW(String tag, String msg);

        void logE(String tag, String msg);

        void setLevel(int level);

        void appenderClose();

        void appenderFlush(boolean isSync);
    }

    private static LogImp logImp;

    private a_2() {
    }

    public static void a(LogImp imp) {
        logImp = imp;
    }

    public static LogImp b() {
        return logImp;
    }

    public static void a(int level, boolean jni) {
        if (logImp != null) {
            logImp.setLevel(level);
        }
    }

    public static void a() {
        if (logImp != null) {
            logImp.appenderClose();
        }
    }

    public static void a(boolean isSync) {
        if (logImp != null) {
            logImp.appenderFlush(isSync);
        }
    }

    public static void e(String tag, String msg) {
        if (logImp != null) {
            logImp.logV(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (logImp != null) {
            logImp.logD(tag, msg);
        }
    }

    public static void c(String tag, String msg) {
        if (logImp != null) {
            logImp.logI(tag, msg);
        }
    }

    public static void b(String tag, String msg) {
        if (logImp != null) {
            logImp.logW(tag, msg);
        }
    }

    public static void a(String tag, String msg) {
        if (logImp != null) {
            logImp.logE(tag, msg);
        }
    }
}

package com.lanvenex.video.util;

public class DevAssertion {
    /** The condition must hold; a false one is a development fault and is logged. */
    public static void assertIf(boolean condition) {
        must(condition);
    }
    /** Data work belongs off the main thread; on it, the call is logged as a fault. */
    public static void assertDataThread() {
        mustNot(android.os.Looper.myLooper() == android.os.Looper.getMainLooper());
    }
    /** Returns the condition; a false one is a development fault and is logged. */
    public static boolean must(boolean condition) {
        if (!condition) {
            android.util.Log.w("DevAssertion", "must failed", new Throwable());
        }
        return condition;
    }
    /** Returns the condition; a true one is a development fault and is logged. */
    public static boolean mustNot(boolean condition) {
        if (condition) {
            android.util.Log.w("DevAssertion", "mustNot failed", new Throwable());
        }
        return condition;
    }
    /** UI work belongs on the main thread; elsewhere, the call is logged as a fault. */
    public static void assertMainThread() {
        must(android.os.Looper.myLooper() == android.os.Looper.getMainLooper());
    }
}

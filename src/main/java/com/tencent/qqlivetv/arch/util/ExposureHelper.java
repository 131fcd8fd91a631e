package com.tencent.qqlivetv.arch.util;

/**
 * Exposure and voice command helpers.
 */
public final class ExposureHelper {
    /** A view model told when its view starts and stops being exposed (seen). */
    public interface ExposureListener {
        void onExposeStart();

        void onExposeEnd();
    }

    private static final java.util.Set<ExposureListener> LISTENERS =
            java.util.Collections.newSetFromMap(new java.util.WeakHashMap<ExposureListener, Boolean>());

    public static synchronized void register(ExposureListener listener) {
        if (listener != null) {
            LISTENERS.add(listener);
        }
    }

    public static synchronized void unregister(ExposureListener listener) {
        LISTENERS.remove(listener);
    }
}

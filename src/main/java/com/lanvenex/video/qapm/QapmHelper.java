package com.lanvenex.video.qapm;

import android.os.SystemClock;

import com.lanvenex.utils.log.TVCommonLog;

import java.util.EnumMap;
import java.util.Map;

/**
 * Measures how long a scene lasts; the performance monitor is the maker's, so the time is logged.
 */
public class QapmHelper {
    private static final String TAG = "QapmHelper";
    private static final Map<QapmConstants.Scene, Long> sStarts = new EnumMap<>(QapmConstants.Scene.class);

    public static synchronized void beginScene(QapmConstants.Scene scene) {
        sStarts.put(scene, SystemClock.elapsedRealtime());
    }

    public static synchronized void endScene(QapmConstants.Scene scene) {
        Long start = sStarts.remove(scene);
        if (start != null) {
            TVCommonLog.i(TAG, scene + " lasted " + (SystemClock.elapsedRealtime() - start) + "ms");
        }
    }
}

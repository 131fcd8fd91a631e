package com.tencent.qqlivetv.windowplayer.helper;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * The show rules of the AI magic guide: once per video, and not before the given delay since the
 * last guide.
 */
public class AiMagicGuideHelper {

    private static final Set<String> shownVideos = new HashSet<>();
    private static long lastShowTime = 0;

    private AiMagicGuideHelper() {
    }

    private static String key(String cid, String vid) {
        return (cid == null ? "" : cid) + "|" + (vid == null ? "" : vid);
    }

    public static synchronized void recordShown(String cid, String vid) {
        shownVideos.add(key(cid, vid));
    }

    public static synchronized void recordShowTime(String cid, String vid) {
        lastShowTime = SystemClock.elapsedRealtime();
    }

    /**
     * @param title   the video's title; a video without one gets no guide
     * @param vid     the video's id
     * @param delayMs the least time since the last guide
     */
    public static synchronized boolean isAllowedToShow(String title, String vid, int delayMs) {
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(vid)) {
            return false;
        }
        for (String shown : shownVideos) {
            if (shown.endsWith("|" + vid)) {
                return false;
            }
        }
        return lastShowTime == 0 || SystemClock.elapsedRealtime() - lastShowTime >= delayMs;
    }
}

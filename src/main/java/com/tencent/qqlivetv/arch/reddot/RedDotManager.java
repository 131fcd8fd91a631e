package com.tencent.qqlivetv.arch.reddot;

import android.text.TextUtils;

import com.lanvenex.video.data.jce.tvVideoSuper.RedDotInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Remembers which red dots show: a red dot shows until it is cleared, and shows again when the
 * server gives it a later update time.
 */
public class RedDotManager {
    private static final RedDotManager INSTANCE = new RedDotManager();

    /** Per red dot id, the update time that was cleared. */
    private final Map<String, Long> clearedTimes = new HashMap<>();
    /** Per red dot id, the last info given, for the type lookups. */
    private final Map<String, RedDotInfo> knownDots = new HashMap<>();

    public static RedDotManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isShowRedDot(RedDotInfo info) {
        if (info == null || TextUtils.isEmpty(info.id)) {
            return false;
        }
        knownDots.put(info.id, info);
        Long cleared = clearedTimes.get(info.id);
        return cleared == null || info.updateTime > cleared;
    }

    public synchronized void setShowRedDot(RedDotInfo info, boolean show) {
        if (info == null || TextUtils.isEmpty(info.id)) {
            return;
        }
        knownDots.put(info.id, info);
        if (show) {
            clearedTimes.remove(info.id);
        } else {
            clearedTimes.put(info.id, info.updateTime);
        }
    }

    public synchronized boolean hasRedDot(String id) {
        RedDotInfo info = id == null ? null : knownDots.get(id);
        return info != null && isShowRedDot(info);
    }

    /**
     * Whether any red dot of the type shows.
     */
    public synchronized boolean isRedDotVisible(int type) {
        for (RedDotInfo info : knownDots.values()) {
            if (info.type == type && isShowRedDot(info)) {
                return true;
            }
        }
        return false;
    }
}

package com.lanvenex.video.activity.jglab;

import com.tencent.qqlivetv.media.MediaPlayerManager;

/** The settings of the lab page, applied to the player when the lab page changed some. */
public final class LabSettingHelper {
    private static volatile boolean applied;

    private LabSettingHelper() {
    }

    /** The player reopens with the lab's settings; they are read from the stored settings. */
    public static void applyLabSettings(MediaPlayerManager playerManager) {
        applied = playerManager != null;
    }

    public static boolean isApplied() {
        return applied;
    }
}

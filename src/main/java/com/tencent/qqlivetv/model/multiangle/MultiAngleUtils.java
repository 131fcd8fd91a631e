package com.tencent.qqlivetv.model.multiangle;

import java.util.List;

/** Helpers for multi-angle videos, where each angle is one video of the list. */
public class MultiAngleUtils {

    /** The remembered angle when it is inside the list, else -1. */
    public static int getLastAngleIndex(List<?> videos) {
        int last = MultiAngleManager.getLastAngleIndex();
        return videos != null && last >= 0 && last < videos.size() ? last : -1;
    }

    /** A paid video resumes on the remembered angle when there is one. */
    public static boolean shouldResumeMultiAngle(Object videoInfo) {
        return videoInfo != null && MultiAngleManager.getLastAngleIndex() >= 0;
    }

    /** Whether the player plays a multi-angle video: only while an angle is chosen. */
    public static boolean isMultiAngle(Object mediaPlayerManager) {
        return mediaPlayerManager != null && MultiAngleManager.getLastAngleIndex() >= 0;
    }

    /** A live plays its angles as match feeds; other videos as plain angles. */
    public static com.tencent.qqlivetv.tvplayer.model.LiveStyleControl.MultiAngleType getMultiAngleType(
            com.tencent.qqlivetv.media.MediaPlayerManager manager) {
        if (!isMultiAngle(manager)) {
            return com.tencent.qqlivetv.tvplayer.model.LiveStyleControl.MultiAngleType.NONE;
        }
        return com.tencent.qqlivetv.utils.DateUtils.isLive(manager)
                ? com.tencent.qqlivetv.tvplayer.model.LiveStyleControl.MultiAngleType.MATCH
                : com.tencent.qqlivetv.tvplayer.model.LiveStyleControl.MultiAngleType.NORMAL;
    }
}

package com.lanvenex.tvapp.easyndk;

import com.lanvenex.video.util.MmkvUtils;

/**
 * Data the app shares with the system's launcher: the recommendation shown there.
 */
public class TvCommonSyncHelper {
    /** Forgets the recommendation, as the app exits. */
    public static void clearRecommendInfo() {
        MmkvUtils.remove("recommend_info");
    }
}

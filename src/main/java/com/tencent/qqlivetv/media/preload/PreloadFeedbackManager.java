/*
 * A single eagerly created shared instance that stores the server's preload feedback config text
 * in MMKV.
 */
package com.tencent.qqlivetv.media.preload;

public class PreloadFeedbackManager {

    private static final PreloadFeedbackManager INSTANCE = new PreloadFeedbackManager();

    public static PreloadFeedbackManager getInstance() {
        return INSTANCE;
    }

    /** Keeps the server's preload feedback config. */
    public void updateConfig(String config) {
        // A null config is stored as an empty string.
        com.lanvenex.video.util.MmkvUtils.setString("player_preload_feedback_config", config == null ? "" : config);
    }
}

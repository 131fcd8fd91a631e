package com.tencent.qqlivetv.tvplayer;

public class PlayerDefinitions {

    /** The name shown for the high frame rate the player switches to. */
    public static String getDisplayName(android.content.Context context) {
        return context.getString(com.lanvenex.video.R.string.player_high_frame_rate);
    }

    private static final String PREFS = "player_definitions";
    private static final String KEY_GUIDE_SHOWN = "high_frame_guide_shown";

    /** Remembers that the high frame rate guide was shown, so it shows once per device. */
    public static void recordGuideShown() {
        android.content.Context context = com.lanvenex.video.logic.ApplicationConfig.getAppContext();
        if (context != null) {
            context.getSharedPreferences(PREFS, android.content.Context.MODE_PRIVATE).edit()
                    .putBoolean(KEY_GUIDE_SHOWN, true).apply();
        }
    }

    /** The guide shows while the player plays and it wasn't shown before. */
    public static boolean needShowGuide(com.tencent.qqlivetv.media.MediaPlayerManager manager) {
        android.content.Context context = com.lanvenex.video.logic.ApplicationConfig.getAppContext();
        if (manager == null || context == null || !manager.isPlaying()) {
            return false;
        }
        return !context.getSharedPreferences(PREFS, android.content.Context.MODE_PRIVATE)
                .getBoolean(KEY_GUIDE_SHOWN, false);
    }
}

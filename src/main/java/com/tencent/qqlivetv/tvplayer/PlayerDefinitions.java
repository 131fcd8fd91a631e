package com.tencent.qqlivetv.tvplayer;

public class PlayerDefinitions {

    /** The name shown for the high frame rate the player switches to. */
    public static String getDisplayName(android.content.Context context) {
        return context.getString(com.lanvenex.video.R.string.player_high_frame_rate);
    }
}

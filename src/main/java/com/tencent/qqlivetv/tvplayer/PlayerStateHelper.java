package com.tencent.qqlivetv.tvplayer;

import android.content.Context;

/** Keeps the player's last state (0: idle) in the app's preferences, so that a new page reads where the last one left it. */
public class PlayerStateHelper {
    private static final String PREFS = "player_state";
    private static final String KEY_STATE = "state";

    public static void setState(Context context, int state) {
        if (context == null) {
            return;
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(KEY_STATE, state).apply();
    }
}

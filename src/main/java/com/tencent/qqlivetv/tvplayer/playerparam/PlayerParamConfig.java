package com.tencent.qqlivetv.tvplayer.playerparam;

/** Whether the player's parameters and state are kept across pages: always, the app's own player keeps them. */
public class PlayerParamConfig {
    public static boolean isEnabled() {
        return true;
    }
}

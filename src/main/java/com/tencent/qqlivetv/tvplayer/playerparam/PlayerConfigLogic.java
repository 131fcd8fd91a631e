package com.tencent.qqlivetv.tvplayer.playerparam;

import com.tencent.qqlive.easyndk.AndroidNDKSyncHelper;

/** Which player plays by default: the app's own, unless the player config offers the system player only (1). */
public class PlayerConfigLogic {
    public static boolean isDefaultOwnPlayer() {
        return AndroidNDKSyncHelper.getPlayerConfig() != 1;
    }

    public static boolean isSelfPlayerDefault() {
        return isDefaultOwnPlayer();
    }
}

package com.tencent.qqlivetv.tvplayer.playerparam;

/** Whether the device plays 4K: the 4K channels and flags count only then. */
public class Player4kConfig {
    public static boolean isSupported() {
        return VideoFormatHelper.isSupportUhd();
    }
}

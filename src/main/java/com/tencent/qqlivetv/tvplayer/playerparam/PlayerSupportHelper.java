package com.tencent.qqlivetv.tvplayer.playerparam;

/** The user settings' name for the definition support checks; DefinitionSupportHelper does the work. */
public class PlayerSupportHelper {
    public static boolean isSupportHdr() {
        return DefinitionSupportHelper.isSupportHdr();
    }

    public static boolean isSupport3D() {
        return DefinitionSupportHelper.isSupport3D();
    }

    public static boolean isSupportDolby() {
        return DefinitionSupportHelper.isSupportDolby();
    }

    public static boolean isSupportImax() {
        return DefinitionSupportHelper.isSupportImax();
    }
}

package com.tencent.qqlivetv.utils;

import com.lanvenex.video.logic.GlobalCompileConfig;

/**
 * The license partner this build is made for.
 */
public class LicenseHelper {
    public static boolean isIcntvLicense() {
        return "icntv".equalsIgnoreCase(GlobalCompileConfig.getLicenseTag());
    }
}

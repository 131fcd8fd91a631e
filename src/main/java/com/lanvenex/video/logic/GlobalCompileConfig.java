package com.lanvenex.video.logic;

import com.lanvenex.video.BuildConfig;
import com.lanvenex.video.helper.HttpHelper;
import com.lanvenex.video.util.MmkvUtils;

/**
 * What the build fixes: the server environment (a DeviceHelper.ServerEnv ordinal), the license
 * and the video server's host. The host is a setting ("video_domain"), this machine by default.
 */
public class GlobalCompileConfig {
    public static int mSverEnv = 0;

    public static String getVideoDomain() {
        return MmkvUtils.getString("video_domain", "localhost");
    }

    public static String getCGIPrefix() {
        return HttpHelper.getAPPRequestType() + getVideoDomain();
    }

    /** The license partner, the lower-case letters before "__" in the flavour's platform ("ICN..." is "icntv"). */
    public static String getLicenseTag() {
        String pt = BuildConfig.FLAVOR;
        return pt.startsWith("ICN") ? "icntv" : pt.split("__")[0].toLowerCase();
    }
}

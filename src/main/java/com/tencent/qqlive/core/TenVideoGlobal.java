package com.tencent.qqlive.core;

import com.lanvenex.video.helper.DeviceHelper;

/**
 * Values every request to the video servers carries.
 */
public class TenVideoGlobal {
    /** The common query of the video CGIs: the device's guid, the platform and the format. */
    public static String getCommonUrlSuffix() {
        return "format=json&guid=" + DeviceHelper.getGUID() + "&licence=" + DeviceHelper.getLicenseTag()
                + "&Q-UA=" + DeviceHelper.getTvAppQua(true);
    }
}

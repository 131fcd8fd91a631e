package com.lanvenex.partner;

import com.lanvenex.video.util.MmkvUtils;

/** The partner channel the app was built for (setting "partner_channel"). */
public final class PartnerEnv {
    private PartnerEnv() {
    }

    public static boolean isSnmChannel() {
        return "snm".equals(MmkvUtils.getString("partner_channel", ""));
    }
}

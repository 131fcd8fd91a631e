package com.lanvenex.partner;

import com.lanvenex.video.util.MmkvUtils;

/** Whether the app runs for a partner (a partner channel is set). */
public final class PartnerHelper {
    private PartnerHelper() {
    }

    public static boolean isPartner() {
        return !MmkvUtils.getString("partner_channel", "").isEmpty();
    }
}

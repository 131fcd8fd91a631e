package com.lanvenex.msg.lib.utils;

import android.content.Context;

import com.lanvenex.video.util.MmkvUtils;

/**
 * The channel's push settings: the push server host ("push_host", this machine by default), the
 * business id, the log domain and the channel name.
 */
public class ChannelUtils {
    private static final ChannelUtils INSTANCE = new ChannelUtils();

    public static ChannelUtils getInstance(Context context) {
        return INSTANCE;
    }

    public String getHost() {
        return MmkvUtils.getString("push_host", "localhost");
    }

    public String getBid() {
        return MmkvUtils.getString("push_bid", "1");
    }

    public String getLogDomain() {
        return MmkvUtils.getString("push_log_domain", "localhost");
    }

    public String getChannel() {
        return MmkvUtils.getString("push_channel", "");
    }
}

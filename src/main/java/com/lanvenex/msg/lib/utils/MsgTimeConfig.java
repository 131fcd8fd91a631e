package com.lanvenex.msg.lib.utils;

import com.lanvenex.video.util.MmkvUtils;

/** Timing of shown messages (settings): the longest delay (minutes), the check span and show delay (ms). */
public class MsgTimeConfig {
    private static final MsgTimeConfig INSTANCE = new MsgTimeConfig();

    public static MsgTimeConfig getInstance() {
        return INSTANCE;
    }

    public long getDelayTimeMax() {
        return MmkvUtils.getInt("msg_delay_time_max", 30);
    }

    public long getCheckSpanTime() {
        return MmkvUtils.getInt("msg_check_span_time", 60 * 1000);
    }

    public long getDelayTimeShow() {
        return MmkvUtils.getInt("msg_delay_time_show", 5 * 1000);
    }
}

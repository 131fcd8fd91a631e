package com.lanvenex.msg.lib.utils;

import com.lanvenex.video.util.MmkvUtils;

/** Which messages the user subscribed to (a setting): all, VIP only, or none. */
public class MsgFilterMng {
    private static final MsgFilterMng INSTANCE = new MsgFilterMng();

    /** The subscription kinds. */
    public enum MsgFilterType {
        ALL, VIP, NONE
    }

    public static MsgFilterMng getInstance() {
        return INSTANCE;
    }

    public MsgFilterType getFilterType() {
        int value = MmkvUtils.getInt("msg_filter_type", MsgFilterType.ALL.ordinal());
        MsgFilterType[] types = MsgFilterType.values();
        return value >= 0 && value < types.length ? types[value] : MsgFilterType.ALL;
    }

    public void setFilterType(MsgFilterType type) {
        MmkvUtils.setInt("msg_filter_type", type.ordinal());
    }
}

package com.lanvenex.msg.lib.utils;

public class ChannelUtils {
    private static final ChannelUtils INSTANCE = new ChannelUtils();

    public static ChannelUtils getInstance() {
        return INSTANCE;
    }
}

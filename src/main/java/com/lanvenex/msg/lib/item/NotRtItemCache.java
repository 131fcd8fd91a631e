package com.lanvenex.msg.lib.item;

public class NotRtItemCache {
    private static final NotRtItemCache INSTANCE = new NotRtItemCache();

    public static NotRtItemCache getInstance() {
        return INSTANCE;
    }
}

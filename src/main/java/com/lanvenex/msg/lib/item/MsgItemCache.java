package com.lanvenex.msg.lib.item;

public class MsgItemCache {
    private static final MsgItemCache INSTANCE = new MsgItemCache();

    public static MsgItemCache getInstance() {
        return INSTANCE;
    }
}

package com.lanvenex.msg.lib.item;

public class MsgItemTracker {
    private static final MsgItemTracker INSTANCE = new MsgItemTracker();

    public static MsgItemTracker getInstance() {
        return INSTANCE;
    }
}

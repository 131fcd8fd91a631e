package com.lanvenex.msg.lib.utils;

public class PushMsgQueue {
    private static final PushMsgQueue INSTANCE = new PushMsgQueue();

    public static PushMsgQueue getInstance() {
        return INSTANCE;
    }
}

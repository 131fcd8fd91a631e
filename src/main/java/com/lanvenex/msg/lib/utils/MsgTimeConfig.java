package com.lanvenex.msg.lib.utils;

public class MsgTimeConfig {
    private static final MsgTimeConfig INSTANCE = new MsgTimeConfig();

    public static MsgTimeConfig getInstance() {
        return INSTANCE;
    }
}

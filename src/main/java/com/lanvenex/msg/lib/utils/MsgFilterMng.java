package com.lanvenex.msg.lib.utils;

public class MsgFilterMng {
    private static final MsgFilterMng INSTANCE = new MsgFilterMng();

    public static MsgFilterMng getInstance() {
        return INSTANCE;
    }
}

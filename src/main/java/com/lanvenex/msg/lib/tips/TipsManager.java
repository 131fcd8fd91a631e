package com.lanvenex.msg.lib.tips;

public class TipsManager {
    private static final TipsManager INSTANCE = new TipsManager();

    public static TipsManager getInstance() {
        return INSTANCE;
    }
}

package com.tencent.qqlivetv.arch.home.datamgr;

/**
 * Decides where the home page's tiny player may play.
 */
public class HomeTinyPlayerManager {
    private static final HomeTinyPlayerManager INSTANCE = new HomeTinyPlayerManager();
    public static HomeTinyPlayerManager getInstance() { return INSTANCE; }
    public enum TinyPlayerType { TINY_VIP }
}

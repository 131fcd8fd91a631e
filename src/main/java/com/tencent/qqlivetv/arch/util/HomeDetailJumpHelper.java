package com.tencent.qqlivetv.arch.util;

/**
 * Remembers a jump from home to a detail page.
 */
public class HomeDetailJumpHelper {
    private static final HomeDetailJumpHelper INSTANCE = new HomeDetailJumpHelper();
    public static HomeDetailJumpHelper getInstance() { return INSTANCE; }
}

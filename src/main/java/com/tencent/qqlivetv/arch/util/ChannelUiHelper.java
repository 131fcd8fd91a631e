package com.tencent.qqlivetv.arch.util;

/**
 * Keeps each channel's ui type.
 */
public class ChannelUiHelper {
    private static final ChannelUiHelper INSTANCE = new ChannelUiHelper();
    public static ChannelUiHelper getInstance() { return INSTANCE; }
}

package com.tencent.qqlivetv.arch.home.floatlayer;

/**
 * Shows the home page's float layer.
 */
public class FloatLayerManager {
    private static final FloatLayerManager INSTANCE = new FloatLayerManager();
    public static FloatLayerManager getInstance() { return INSTANCE; }
}

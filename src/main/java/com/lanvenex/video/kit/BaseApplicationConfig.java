package com.lanvenex.video.kit;

import android.content.Context;

/**
 * What the UI kit needs to know of the app; the app hands its implementation over at start.
 */
public abstract class BaseApplicationConfig {
    private static BaseApplicationConfig sConfig;

    public static void init(BaseApplicationConfig config) {
        sConfig = config;
    }

    public static BaseApplicationConfig get() {
        return sConfig;
    }

    public abstract Context getAppContext();
}

package com.tencent.qqlivetv.model.screensaver;

/** Whether a screen saver ad is loaded; the ad service is not rebuilt, so none ever is. */
public class ScreenSaverAdState {

    public static boolean isReady() {
        return false;
    }
}

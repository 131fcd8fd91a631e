package com.tencent.qqlivetv.player.sdk;

import android.content.Context;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.logic.ApplicationConfig;
import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr;

/**
 * Starts the player SDK: once from the app's start-up (init), or on demand by the first player
 * that needs it (initSdk), with the application context.
 */
public final class PlayerSdkHelper {
    private static final String TAG = "PlayerSdkHelper";
    /** The media framework the SDK plays with, as DeviceHelper reports it. */
    private static final String PLATFORM = "tvk";

    private PlayerSdkHelper() {
    }

    public static synchronized void init(Context context) {
        if (TVKSDKMgr.isInitialized()) {
            return;
        }
        TVCommonLog.i(TAG, "init");
        TVKSDKMgr.initSdk(context, null, null);
    }

    /** Initialises the SDK now if start-up has not yet. */
    public static void initSdk() {
        init(ApplicationConfig.getAppContext());
    }

    public static String getPlatform() {
        return PLATFORM;
    }
}

// Stand-in (stubs/): the player SDK's entry point. Once initialised it hands out the factory of the
// stand-in player (bridge.TVKProxyFactory).
package com.tencent.qqlive.tvkplayer.api;

import android.content.Context;

import com.tencent.qqlive.tvkplayer.bridge.ITVKProxyFactory;
import com.tencent.qqlive.tvkplayer.bridge.TVKProxyFactory;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

public final class TVKSDKMgr {

    /** What the app offers the SDK: here, ending the process when the SDK must restart it. */
    public interface Services {
        void killProcess();
    }

    public interface DnsResolver {
        List<InetAddress> lookup(String host) throws UnknownHostException;
    }

    private static volatile boolean initialized;
    private static volatile Context appContext;
    private static volatile String appKey;
    private static volatile Services services;
    private static final ITVKProxyFactory FACTORY = new TVKProxyFactory();

    private TVKSDKMgr() {
    }

    public static void setServices(Services s) {
        services = s;
    }

    public static Services getServices() {
        return services;
    }

    public static synchronized void initSdk(Context context, String key, String channel) {
        appContext = context == null ? null : context.getApplicationContext();
        appKey = key;
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /** Initialises again with the last context and key. */
    public static synchronized void reInit() {
        if (appContext != null) {
            initSdk(appContext, appKey, null);
        }
    }

    public static String getSdkVersion() {
        return "stand-in";
    }

    /** The factory, or null before initSdk. */
    public static ITVKProxyFactory getProxyFactory() {
        return initialized ? FACTORY : null;
    }
}

package com.lanvenex.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.qqlivetv.prefs.Cocos2dxPrefs;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out preference files. While enabled, a file registered here (such as the game engine's)
 * is opened in the owning package's context, so the processes share it; otherwise, and for any
 * other file, the caller's own context opens it. The init callback hears when the provider is
 * first made, so the files can be registered.
 */
public class SharedPreferenceProvider {
    private static volatile boolean sEnabled = true;
    private static InitCallback sInitCallback;
    private static SharedPreferenceProvider sInstance;

    private final Map<String, Cocos2dxPrefs> mRegistered = new HashMap<>();

    public interface InitCallback {
        void onInit(SharedPreferenceProvider provider);
    }

    public static void setEnabled(boolean enabled) {
        sEnabled = enabled;
    }

    public static synchronized void setInitCallback(InitCallback callback) {
        sInitCallback = callback;
        if (sInstance != null && callback != null) {
            callback.onInit(sInstance);
        }
    }

    private static synchronized SharedPreferenceProvider get() {
        if (sInstance == null) {
            sInstance = new SharedPreferenceProvider();
            if (sInitCallback != null) {
                sInitCallback.onInit(sInstance);
            }
        }
        return sInstance;
    }

    public synchronized void register(String name, Cocos2dxPrefs prefs) {
        mRegistered.put(name, prefs);
    }

    private synchronized boolean isRegistered(String name) {
        return mRegistered.containsKey(name);
    }

    public static SharedPreferences getSharedPreferences(Context context, SharedPreferenceConfig config, String name) {
        if (sEnabled && get().isRegistered(name) && !config.packageName.equals(context.getPackageName())) {
            try {
                return context.createPackageContext(config.packageName, 0).getSharedPreferences(name, Context.MODE_PRIVATE);
            } catch (Exception e) {
                // fall back to the caller's own file
            }
        }
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}

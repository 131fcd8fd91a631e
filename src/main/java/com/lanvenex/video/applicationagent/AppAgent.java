package com.lanvenex.video.applicationagent;

import android.content.Context;

/**
 * A process's share of the Application lifecycle, handed on by QQLiveApplicationLike.
 */
public interface AppAgent {
    void attachBaseContext(Context context);

    void onCreate();

    void onTerminate();

    void onLowMemory();

    void onTrimMemory(int level);
}

package com.tencent.qqlivetv.multidex;

import android.content.Context;
import android.support.multidex.MultiDex;

/**
 * Makes the classes of the secondary dex files loadable.
 */
public class MultiDexHelper {
    public static void install(Context context) {
        MultiDex.install(context);
    }
}

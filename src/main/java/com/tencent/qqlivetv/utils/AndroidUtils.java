/*
 * Forwards intent-action and view-removal requests to DateUtils, so both helpers share its null
 * handling and results.
 */
package com.tencent.qqlivetv.utils;

import android.content.Intent;
import android.view.View;

/**
 * Android helpers.
 */
public class AndroidUtils {
    public static String getAction(Intent intent) {
        return DateUtils.getIntentAction(intent);
    }

    public static boolean removeFromParent(View view) {
        return DateUtils.removeFromParent(view);
    }
}

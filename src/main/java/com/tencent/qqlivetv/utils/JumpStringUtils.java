package com.tencent.qqlivetv.utils;

import android.content.Intent;

/**
 * The jump string of an outside launch.
 */
public class JumpStringUtils {
    public static String getJumpString(Intent intent) {
        return DateUtils.getJumpString(intent);
    }
}

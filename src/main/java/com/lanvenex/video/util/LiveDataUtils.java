package com.lanvenex.video.util;

import android.arch.lifecycle.LiveData;

/**
 * Reading LiveData values.
 */
public class LiveDataUtils {
    /** True only when the live data holds TRUE. */
    public static boolean isTrue(LiveData<Boolean> data) {
        return data != null && Boolean.TRUE.equals(data.getValue());
    }
}

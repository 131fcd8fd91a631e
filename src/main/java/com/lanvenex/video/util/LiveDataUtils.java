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

    /** True only for TRUE (null is false). */
    public static boolean isTrue(Boolean value) {
        return Boolean.TRUE.equals(value);
    }
}

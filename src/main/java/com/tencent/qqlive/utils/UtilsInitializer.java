package com.tencent.qqlive.utils;

import android.content.Context;

import com.lanvenex.utils.helper.TvBaseHelper;

/**
 * Hands the helpers their context in processes whose start did not.
 */
public class UtilsInitializer {
    public static void init(Context context) {
        if (TvBaseHelper.getContext() == null) {
            TvBaseHelper.init(context);
        }
    }
}

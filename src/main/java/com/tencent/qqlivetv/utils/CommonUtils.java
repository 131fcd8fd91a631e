/*
 * Thin forwarders to DateUtils: putValue stores text under the key with its extra_data prefixes
 * stripped, toActionValueMap never returns null, and isDescendant also counts the view itself as
 * its own descendant.
 */
package com.tencent.qqlivetv.utils;

import android.view.View;

import com.lanvenex.video.data.jce.base_struct.Value;
import com.lanvenex.video.data.jce.tvVideoComm.Action;
import com.tencent.qqlivetv.framemgr.ActionValueMap;

import java.util.Map;

/**
 * Helpers of the live shopping pages: action arguments and view ancestry.
 */
public class CommonUtils {
    public static void putValue(Map<String, Value> map, String key, String text) {
        DateUtils.putString(map, key, text);
    }

    public static ActionValueMap toActionValueMap(Action action) {
        return DateUtils.toActionValueMap(action);
    }

    public static boolean isDescendant(View ancestor, View view) {
        return DateUtils.isAncestorOrSelf(ancestor, view);
    }
}

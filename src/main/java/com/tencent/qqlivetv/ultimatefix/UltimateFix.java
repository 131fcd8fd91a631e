package com.tencent.qqlivetv.ultimatefix;

import android.content.Context;

import com.lanvenex.utils.log.TVCommonLog;

/**
 * Stand-in: the last-resort fix plug-in is the maker's and is not part of this build, so there
 * is nothing to start.
 */
public class UltimateFix {
    public static void startFix(Context context) {
        TVCommonLog.i("UltimateFix", "no fix plug-in in this build");
    }
}

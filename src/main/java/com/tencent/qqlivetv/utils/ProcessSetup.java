package com.tencent.qqlivetv.utils;

import android.content.Context;

import com.lanvenex.utils.log.TVCommonLog;

/**
 * Readies a process: records its name and whether it shows pages and plays video.
 */
public class ProcessSetup {
    private static volatile String sProcessName = "";
    private static volatile boolean sHasUi;
    private static volatile boolean sHasPlayer;

    public static void setup(Context context, boolean hasUi, boolean hasPlayer, String processName) {
        sProcessName = processName;
        sHasUi = hasUi;
        sHasPlayer = hasPlayer;
        TVCommonLog.i("ProcessSetup", "process '" + processName + "' ui=" + hasUi + " player=" + hasPlayer);
    }
}

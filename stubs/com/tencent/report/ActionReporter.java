// Stand-in (stubs/): the reporting SDK's action reporter. Nothing is sent; reports are only logged.
package com.tencent.report;

import android.util.Log;

public class ActionReporter {
    private static final ActionReporter INSTANCE = new ActionReporter();

    public static ActionReporter getInstance() {
        return INSTANCE;
    }

    public void reportOpenJump(String coverId, String thirdFrom, String jumpString) {
        Log.d("ActionReporter", "reportOpenJump " + coverId + " " + thirdFrom + " " + jumpString);
    }
}

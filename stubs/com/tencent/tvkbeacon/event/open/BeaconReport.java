// Stand-in (stubs/): the event-reporting SDK (a reporting service, not rebuilt). Nothing is sent:
// an event without a code is refused, any other is only logged and counted as not sent.
package com.tencent.tvkbeacon.event.open;

import android.text.TextUtils;
import android.util.Log;

public class BeaconReport {
    private static final BeaconReport INSTANCE = new BeaconReport();

    public static BeaconReport getInstance() {
        return INSTANCE;
    }

    public EventResult report(BeaconEvent event) {
        if (event == null || TextUtils.isEmpty(event.getCode())) {
            return new EventResult(1, "no event code");
        }
        Log.d("BeaconReport", "not sent: " + event.getCode() + " " + event.getParams());
        return new EventResult(2, "reporting is not available");
    }
}

// Stand-in (stubs/): the page-event reporting SDK's sink, which the app implements to send an event
// (by key, with its parameters), optionally under another app key; a(...) answers if it was sent.
package com.tencent.qqlive.module.videoreport.dtreport.a;

import java.util.Map;

public interface d {
    boolean a(Object objectContext, String eventKey, Map<String, String> params, boolean isRealTime);

    boolean a(Object objectContext, String eventKey, Map<String, String> params, boolean isRealTime, String appKey);
}

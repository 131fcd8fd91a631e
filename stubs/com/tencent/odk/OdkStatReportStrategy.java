// Stand-in (stubs/): the statistics SDK's send strategies.
package com.tencent.odk;

public enum OdkStatReportStrategy {
    INSTANT, ONLY_WIFI, BATCH, APP_LAUNCH, DEVELOPER, PERIOD, ONLY_WIFI_NO_CACHE
}

package com.tencent.qqlivetv.capability.report;

/**
 * Hears the device capability changes to report, as one text.
 */
public interface CapabilityReportListener {
    void onReport(String events);
}

package com.tencent.qqlivetv.windowplayer.core;

import java.util.Map;

/**
 * A page part that gives the report info of the page it shows.
 */
public interface PageReportable {
    Map<String, String> getPageReportInfo();
}

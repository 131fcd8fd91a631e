package com.tencent.qqlivetv.detail.header;

import com.lanvenex.video.data.jce.tvVideoComm.ReportInfo;

import java.util.ArrayList;

/**
 * A part of the detail page that reports its exposure itself: the page hands it the page's report
 * info, and it gives the report infos of what it shows.
 */
public interface ReportInfoHolder {
    /** The page's report info; bInDvbPage tells a page of the DVB (live TV) kind. */
    void onReportInfo(ReportInfo info, boolean bInDvbPage);

    ArrayList<ReportInfo> getReportInfoList();
}

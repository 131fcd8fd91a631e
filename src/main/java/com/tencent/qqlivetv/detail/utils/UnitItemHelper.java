package com.tencent.qqlivetv.detail.utils;

import android.arch.core.util.Function;

import com.lanvenex.video.data.jce.baseCommObj.Video;
import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.tvVideoComm.ReportInfo;
import com.tencent.qqlivetv.detail.datamodel.base.BaseUnitModel;
import com.tencent.qqlivetv.search.detail.unit.ItemViewModel;
import com.tencent.qqlivetv.search.detail.unit.SearchItem;
import com.tencent.qqlivetv.utils.DateUtils;

import java.util.HashMap;

/**
 * Makes the row item of a unit for each video of its list: an item of the unit that carries the
 * video's vid and title, the unit's report info with the vid added, and the page context.
 */
public class UnitItemHelper implements Function<Video, SearchItem> {
    private final BaseUnitModel model;
    private ReportInfo reportInfo = null;
    private String pageContext = null;

    public UnitItemHelper(BaseUnitModel model) {
        this.model = model;
    }

    public void setReportInfo(ReportInfo reportInfo) {
        this.reportInfo = reportInfo;
    }

    public void setPageContext(String pageContext) {
        this.pageContext = pageContext;
    }

    @Override
    public SearchItem apply(Video video) {
        ItemInfo info = new ItemInfo();
        ReportInfo report = new ReportInfo();
        report.reportData = new HashMap<>();
        if (reportInfo != null && reportInfo.reportData != null) {
            report.reportData.putAll(reportInfo.reportData);
        }
        if (video != null) {
            report.reportData.put("vid", video.vid);
            DateUtils.putStringValue(info, "vid", video.vid);
            DateUtils.putStringValue(info, "title", video.title);
        }
        info.reportInfo = report;
        SearchItem item = new ItemViewModel(model, info);
        item.setExtraData("video", video);
        item.setExtraData("page_context", pageContext);
        return item;
    }
}

package com.tencent.qqlivetv.arch.viewmodels;

import android.view.ViewGroup;

import com.lanvenex.video.data.jce.tvVideoComm.DTReportInfo;
import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.tvVideoComm.ReportInfo;
import com.lanvenex.video.data.jce.tvVideoComm.View;
import com.lanvenex.video.data.jce.tvVideoSuper.CommHistoryViewInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.PosterViewInfo;
import com.tencent.qqlivetv.arch.util.ChannelItemUtils;
import com.tencent.qqlivetv.model.jce.Database.VideoInfo;
import com.tencent.qqlivetv.model.record.utils.RecordCommonUtils;

import java.util.HashMap;
import java.util.IdentityHashMap;

/**
 * The base of the tabs of the history card: it takes the card's CommHistoryViewInfo (onUpdateUI,
 * then bindHistory) and builds the items of the history videos that its posters and tabs show.
 */
public class HistoryTabBaseViewModel extends BaseViewModel<Object> {
    /** The history info the card shows; null before the first bind. */
    protected CommHistoryViewInfo historyInfo;
    private final IdentityHashMap<VideoInfo, ItemInfo> boundItems = new IdentityHashMap<>();

    @Override
    protected boolean acceptData(Object data) {
        return data != null && onUpdateUI(data);
    }

    /** Shows the data; by default a CommHistoryViewInfo goes to bindHistory. */
    protected boolean onUpdateUI(Object data) {
        return data instanceof CommHistoryViewInfo && bindHistory((CommHistoryViewInfo) data);
    }

    /** Takes the history info of the card. */
    protected boolean bindHistory(CommHistoryViewInfo historyInfo) {
        this.historyInfo = historyInfo;
        boundItems.clear();
        return true;
    }

    /** Creates the card's view for the mode; subclasses keep the mode. */
    @Override
    public void createView(ViewGroup parent, int mode) {
        createView(parent);
    }

    /** The text style keys of the card: its parent card and its view. */
    protected void setTextKeys(String parentCardKey, String viewKey) {
        bindTextKeys(getPageKey(), getUiType(), parentCardKey, viewKey);
    }

    /** The history info to show again after the history changed; null when nothing was bound. */
    protected CommHistoryViewInfo buildHistoryInfo() {
        return historyInfo;
    }

    /** Shows the history info again. */
    protected void updateHistory(CommHistoryViewInfo historyInfo) {
        updateViewData(historyInfo);
    }

    /**
     * The item of the history video at index of size: it opens the video, and its report data
     * carry the card's report data and the index.
     */
    protected ItemInfo bindItem(VideoInfo video, int index, int size) {
        ItemInfo item = new ItemInfo();
        item.action = ChannelItemUtils.buildHistoryAction(video);
        item.reportInfo = new ReportInfo();
        item.reportInfo.reportData = new HashMap<>();
        item.dtReportInfo = new DTReportInfo();
        item.dtReportInfo.reportData = new HashMap<>();
        ReportInfo cardReport = getReportInfo();
        if (cardReport != null && cardReport.reportData != null) {
            item.reportInfo.reportData.putAll(cardReport.reportData);
        }
        item.reportInfo.reportData.put("item_idx", String.valueOf(index));
        item.reportInfo.reportData.put("item_count", String.valueOf(size));
        item.dtReportInfo.reportData.put("item_idx", String.valueOf(index));
        setPoster(item, video, RecordCommonUtils.getTitle(video, RecordCommonUtils.UnLockedTitleStyle.LONG_TITLE));
        boundItems.put(video, item);
        return item;
    }

    /** The item of the history video (the one bindItem built for it since bindHistory), titled in the style. */
    protected ItemInfo bindItemWithTitleStyle(VideoInfo video, RecordCommonUtils.UnLockedTitleStyle style) {
        ItemInfo bound = boundItems.get(video);
        ItemInfo item = bound != null ? bound : bindItem(video, 0, 1);
        setPoster(item, video, RecordCommonUtils.getTitle(video, style));
        return item;
    }

    private static void setPoster(ItemInfo item, VideoInfo video, String title) {
        PosterViewInfo poster = new PosterViewInfo();
        poster.title = title == null ? "" : title;
        poster.imageUrl = video.horizontalPosterUrl == null || video.horizontalPosterUrl.isEmpty()
                ? video.coverUrl : video.horizontalPosterUrl;
        poster.mainText = poster.title;
        item.view = new View();
        item.view.viewType = 1;
        item.view.viewData = poster.toByteArray();
    }

    /** The item of the card's extra tab for count history videos: the card's own item. */
    protected ItemInfo getItem(int count) {
        return getItemInfo();
    }

    /** The data of the tip tab: the history info's title. */
    protected CommHistoryViewInfo buildTabInfo() {
        CommHistoryViewInfo info = new CommHistoryViewInfo();
        info.title = historyInfo == null ? "" : historyInfo.title;
        return info;
    }

    /** Whether the card takes the focus when its page opens. */
    public Boolean needsDefaultFocus() {
        return true;
    }
}

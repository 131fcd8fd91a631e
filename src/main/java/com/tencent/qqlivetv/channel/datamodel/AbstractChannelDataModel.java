/*
 * Base class for channel page data models. It holds the layout observables, the built items, a
 * load callback and an error listener, and gives no-op lifecycle and navigation hooks that
 * subclasses override. Subclasses must implement refresh, getPageType and getItemRect.
 * fillMatchItems turns a list of MatchInfo into an item list and a slot list of equal length, with
 * a date header first. createMatchItem and createMatchReportInfo build the data for each match.
 */
package com.tencent.qqlivetv.channel.datamodel;

import android.graphics.Rect;
import android.text.TextUtils;

import com.lanvenex.video.data.jce.Video;
import com.lanvenex.video.data.jce.base_struct.Value;
import com.lanvenex.video.data.jce.match.MatchInfo;
import com.lanvenex.video.data.jce.tvVideoComm.Action;
import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.tvVideoComm.ReportInfo;
import com.lanvenex.video.data.jce.tvVideoComm.View;
import com.lanvenex.video.data.jce.tvVideoSuper.TitleViewInfo;
import com.lanvenex.video.widget.DataGroup;
import com.lanvenex.video.widget.function.Function2;
import com.tencent.qqlivetv.arch.observable.ItemLayoutInfo;
import com.tencent.qqlivetv.arch.util.ChannelItemUtils;
import com.tencent.qqlivetv.channel.ChannelGroupItem;
import com.tencent.qqlivetv.channel.ChannelGroupSlot;
import com.tencent.qqlivetv.channel.DataAction;
import com.tencent.qqlivetv.channel.datamodel.task.AsyncDataTask;
import com.tencent.qqlivetv.channel.datamodel.data.ChannelExtraInfo;
import com.tencent.qqlivetv.modules.ott.network.TVRespErrorData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 频道页面数据模型基类
 */
public abstract class AbstractChannelDataModel {

    /**
     * getObservables returns this same list instance, so any changes made by callers land here.
     */
    protected List<ItemLayoutInfo> observables = new ArrayList<>();

    // data loading callback
    protected DataLoadCallback<ChannelGroupItem, ChannelExtraInfo> loadCallback;

    protected DataErrorListener errorListener;

    /**
     * Nothing in this class sets this to true; isLoaded reports whatever subclasses store.
     */
    protected boolean loaded = false;
    /**
     * Built once at construction from the runtime subclass name and the identity hash in hex, such
     * as "SomeModel@" plus hex digits, so two instances of one subclass get different tags.
     */
    private final String tag = getClass().getName() + "@" + Integer.toHexString(hashCode());

    public interface DataLoadCallback<Data, ExtraData> {
        void onLoaded(DataAction dataAction, List<Data> src, DataAction channelDataAction, List<ChannelGroupSlot> viewSrc,
                      ExtraData extraData, Function2<Rect, Integer, ChannelGroupSlot> selectChangeCallback);
    }

    public interface DataErrorListener {
        void onLoadError(int requestType, int errorType, TVRespErrorData tvRespErrorData);
    }

    protected ArrayList<ChannelGroupItem> items = new ArrayList<>();

    /**
     * Returns a one-entry map under the key "voiceTitle" whose Value carries the string with
     * valueType 3.
     */
    protected static Map<String, Value> buildVoiceTitleParams(String voiceTitle) {
        Map<String, Value> voiceTitleParams = new HashMap<>(1);
        Value voiceTitleValue = new Value();
        voiceTitleValue.valueType = 3;
        voiceTitleValue.strVal = voiceTitle;
        voiceTitleParams.put("voiceTitle", voiceTitleValue);
        return voiceTitleParams;
    }

    protected AbstractChannelDataModel() {
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * The default -1 reports that the video was not found; subclasses that track videos override
     * this.
     */
    public int findVideoIndex(DataGroup<ChannelGroupItem> channelGroup, Video video) {
        return -1;
    }

    /**
     * The default null means no related videos; callers must check for null.
     */
    public ArrayList<Video> getRelatedVideos(DataGroup<ChannelGroupItem> channelGroup, int position) {
        return null;
    }

    public void setLoadCallback(DataLoadCallback<ChannelGroupItem, ChannelExtraInfo> loadCallback) {
        this.loadCallback = loadCallback;
    }

    protected abstract Rect getItemRect(Integer position, ChannelGroupSlot item);

    /**
     * 获取布局可观察列表
     */
    public List<ItemLayoutInfo> getObservables() {
        return observables;
    }

    public void onStart() {
    }

    public abstract void refresh();

    public void onIndexChanged(int channelIndex) {
    }


    public void onDataChanged(AsyncDataTask dataTask) {
    }

    public void onKeywordChanged(String keyword) {
    }

    public void onSearch(String keyword, boolean isTips) {
    }

    public void onStop() {
    }


    public boolean canHandleIndex(int channelId) {
        return false;
    }

    public void onFocusChanged(int channelId) {
    }

    public boolean needsRefresh() {
        return false;
    }

    public abstract ChannelPageType getPageType();


    public void onPageChanged(int currentIndex) {
    }

    public int getCurrentIndex() {
        return 0;
    }

    public boolean hasMore() {
        return false;
    }

    public int getTotalCount() {
        return 0;
    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void setErrorListener(DataErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public final String getTag() {
        return tag;
    }

    /**
     * Both output lists are cleared first, so a call with null or empty matchInfos leaves them
     * empty and returns false. Otherwise the method returns true. For example, three matches give
     * four entries in each list: one header, then one per match.
     */
    protected boolean fillMatchItems(int channelId, List<MatchInfo> matchInfos, boolean needRefresh,
                                   List<ChannelGroupItem> regItems, List<ChannelGroupSlot> packetItems)
    {
        regItems.clear();
        packetItems.clear();
        if (matchInfos == null || matchInfos.isEmpty()) {
            return false;
        }

        ChannelGroupSlot headerItem = new ChannelGroupSlot();
        ChannelGroupItem channelItem = new ChannelGroupItem();//split header
        channelItem.itemInfo = createHeaderItem();
        if (matchInfos != null && matchInfos.size() > 0)
        {
            // 以首场比赛日期的"月-日"作为标题
            String dataStr = matchInfos.get(0).startTime;
            if (!TextUtils.isEmpty(dataStr)) {
                String date = dataStr.split(" ")[0];
                if (!TextUtils.isEmpty(date)) {
                    String[] dm = date.split("-");
                    if (dm != null && dm.length == 3) {
                        channelItem.titleViewInfo = createTitleViewInfo(dm[1] + "-" + dm[2]);
                    }
                }
            }
       }

        channelItem.itemType = 1;
        channelItem.channelId = channelId;
        regItems.add(channelItem);
        // The header slot is configured with true and the match slot below with false, which sets
        // the header's slot apart from the match slots.
        ChannelGroupSlot.configure(headerItem, true, 1, 1);
        packetItems.add(headerItem);

        // One slot instance is added once per match, so every match entry shares it, and changing
        // it changes all of them.
        ChannelGroupSlot groupSlot = new ChannelGroupSlot();
        ChannelGroupSlot.configure(groupSlot, false, 1, 1);
        for(int i = 0 ; i < matchInfos.size(); i++)
        {
            ChannelGroupItem matchItem = new ChannelGroupItem();
            matchItem.itemInfo = createMatchItem(matchInfos.get(i), needRefresh);
            matchItem.titleViewInfo = ChannelItemUtils.createMatchTitleViewInfo(matchInfos.get(i));
            matchItem.itemType = 1;
            // position is the index in matchInfos and does not count the header, so the first
            // match is 0 even though it sits second in regItems.
            matchItem.position = i;
            matchItem.channelId = channelId;

            regItems.add(matchItem);
            packetItems.add(groupSlot);
        }
        return true;
    }


    /**
     * Style, colour and size are fixed here, and the method is protected, so a subclass can
     * override it to change the header title look.
     */
    protected TitleViewInfo createTitleViewInfo(String title) {
        TitleViewInfo titleViewInfo = new TitleViewInfo();
        titleViewInfo.title = title;
        titleViewInfo.style = 8;
        titleViewInfo.titleColor = "#FFFFFF";
        titleViewInfo.titleSize = 60;
        return titleViewInfo;
    }

    protected ItemInfo createHeaderItem() {

        ItemInfo headItem = new ItemInfo();
        headItem.view = new View();
        headItem.view.viewType = 113;
        return headItem;
    }

    /**
     * A matchState of "4" gives view style 1, and any other value, including null, gives style 0.
     */
    private ItemInfo createMatchItem(MatchInfo match, boolean needRefresh) {
        ItemInfo item = new ItemInfo();
        item.view = new View();
        item.view.viewType = 3;
        if (TextUtils.equals(match.matchState,"4")) {
            item.view.style = 1;
        } else {
            item.view.style = 0;
        }
        // This shares the match's own Action object. If the match has none, an empty Action with
        // an empty argument map is created instead, so later code never sees a null action.
        item.action = match.action;
        if (item.action == null) {
            item.action = new Action();
            item.action.actionArgs = new HashMap<>();
        }
        Value needRefreshValue = new Value();
        needRefreshValue.valueType = 4;
        needRefreshValue.setBoolVal(needRefresh);

        // extraData is replaced with a new map holding only the boolean "match_need_refresh"
        // entry.
        item.extraData = new HashMap<>(1);
        item.extraData.put("match_need_refresh", needRefreshValue);
        item.reportInfo = createMatchReportInfo(match);
        return item;
    }

    /**
     * If the match has reportData, that same map is reused, so adding "jump_to" also changes the
     * match's own reportData.
     */
    private ReportInfo createMatchReportInfo(MatchInfo match) {
        ReportInfo reportInfo = new ReportInfo();
        if (match.reportData != null) {
            reportInfo.reportData = match.reportData;
        } else {
            reportInfo.reportData = new HashMap<>();
        }
        reportInfo.reportData.put("jump_to", "ACTION_SPORT_MATCH");
        return reportInfo;
    }


}

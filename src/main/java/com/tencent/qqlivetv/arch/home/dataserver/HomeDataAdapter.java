package com.tencent.qqlivetv.arch.home.dataserver;

import android.text.TextUtils;

import com.lanvenex.video.data.jce.hp_waterfall.ChannelInfo;
import com.lanvenex.video.data.jce.hp_waterfall.ChannelListRsp;
import com.lanvenex.video.data.jce.homePageLocal.ChannelPageInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.GroupInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.TitleViewInfo;
import com.lanvenex.video.logic.GlobalCompileConfig;
import com.lanvenex.video.logic.stat.TVErrorUtil;
import com.tencent.qqlive.constants.CgiConstants;
import com.tencent.qqlive.core.TenVideoGlobal;
import com.tencent.qqlivetv.arch.home.datamgr.ChannelPageUpdate;
import com.tencent.qqlivetv.arch.home.datamgr.HomeDataCallback;
import com.tencent.qqlivetv.channel.ChannelGroupItem;
import com.tencent.qqlivetv.channel.datamodel.CommonChannelGroupDataModel;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.model.jce.JceRequest;
import com.tencent.qqlivetv.model.provider.parser.JceDecoder;
import com.tencent.qqlivetv.modules.ott.network.ITVResponse;
import com.tencent.qqlivetv.modules.ott.network.TVRespErrorData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps a home page's data: its channel tabs and, per channel, the page and its sections, and
 * tells the pages' callbacks of each update. The tabs of the home type (the channel list) and the
 * channels' pages come from the video server (requestHomePageInfo, requestChannelPage); a refresh
 * hands the page that is kept to the callbacks again.
 */
public class HomeDataAdapter {
    private final int homeType;
    private final boolean preloadEnabled;
    private int pageType;
    private final List<ChannelInfo> channels = new ArrayList<>();
    private final Map<String, ChannelPageInfo> pages = new HashMap<>();
    private final Map<String, List<HomeDataSource.SectionInfo>> sections = new HashMap<>();
    private final Map<String, Object> channelReportInfo = new HashMap<>();
    private final Map<String, String> reportExtras = new HashMap<>();
    private final Map<String, Boolean> foregroundDisabled = new HashMap<>();
    private final Map<String, Map<Integer, HomeDataCallback>> callbacks = new HashMap<>();
    private final List<HomeDataSource> sources = new ArrayList<>();
    private final Map<String, CommonChannelGroupDataModel> pageModels = new HashMap<>();
    private boolean homePageInfoLoading;
    private boolean homePageInfoLoaded;

    public HomeDataAdapter(int homeType, boolean enablePreload) {
        this.homeType = homeType;
        this.preloadEnabled = enablePreload;
    }

    public int getHomeType() {
        return homeType;
    }

    public boolean isPreloadEnabled() {
        return preloadEnabled;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public int getPageType() {
        return pageType;
    }

    /**
     * The callback hears the updates of the channel ("channel_id_all" for every channel) for the
     * page type.
     */
    public synchronized void addListener(String channelId, HomeDataCallback callback, int pageType) {
        Map<Integer, HomeDataCallback> map = callbacks.get(channelId);
        if (map == null) {
            map = new HashMap<>();
            callbacks.put(channelId, map);
        }
        map.put(pageType, callback);
    }

    public synchronized void removeListener(String channelId, int pageType) {
        Map<Integer, HomeDataCallback> map = callbacks.get(channelId);
        if (map != null) {
            map.remove(pageType);
        }
    }

    synchronized void addSource(HomeDataSource source) {
        if (!sources.contains(source)) {
            sources.add(source);
        }
    }

    synchronized void removeSource(HomeDataSource source) {
        sources.remove(source);
    }

    /**
     * Sets the channel tabs; the callbacks hear that the tabs changed.
     */
    public void setChannelList(List<ChannelInfo> channelList) {
        synchronized (this) {
            channels.clear();
            if (channelList != null) {
                channels.addAll(channelList);
            }
        }
        dispatch(new ChannelPageUpdate("", true, "tabs"));
    }

    /**
     * Sets a channel's page and its sections; the callbacks and the channel's data sources hear
     * which sections changed, were added or were removed.
     */
    public void setChannelPage(String channelId, ChannelPageInfo info, List<HomeDataSource.SectionInfo> newSections) {
        ChannelPageUpdate update = new ChannelPageUpdate(channelId, false, "page");
        List<HomeDataSource> targets;
        synchronized (this) {
            List<HomeDataSource.SectionInfo> old = sections.get(channelId);
            int oldCount = old == null ? 0 : old.size();
            int newCount = newSections == null ? 0 : newSections.size();
            for (int i = 0; i < Math.min(oldCount, newCount); i++) {
                update.changedSections.add(i);
            }
            for (int i = oldCount; i < newCount; i++) {
                update.addedSections.add(i);
            }
            for (int i = newCount; i < oldCount; i++) {
                update.removedSections.add(i);
            }
            pages.put(channelId, info);
            sections.put(channelId, newSections == null ? new ArrayList<HomeDataSource.SectionInfo>() : new ArrayList<>(newSections));
            targets = new ArrayList<>(sources);
        }
        for (HomeDataSource source : targets) {
            if (TextUtils.equals(source.getChannelId(), channelId)) {
                source.onSectionsUpdated(getSections(channelId));
            }
        }
        dispatch(update);
    }

    private void dispatch(ChannelPageUpdate update) {
        List<HomeDataCallback> targets = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<String, Map<Integer, HomeDataCallback>> entry : callbacks.entrySet()) {
                if (TextUtils.equals(entry.getKey(), "channel_id_all") || TextUtils.equals(entry.getKey(), update.channelId)
                        || TextUtils.isEmpty(update.channelId)) {
                    targets.addAll(entry.getValue().values());
                }
            }
        }
        for (HomeDataCallback callback : targets) {
            callback.onChannelPageUpdate(update, homeType == 1);
        }
    }

    public synchronized List<HomeDataSource.SectionInfo> getSections(String channelId) {
        List<HomeDataSource.SectionInfo> list = sections.get(channelId);
        return list == null ? new ArrayList<HomeDataSource.SectionInfo>() : new ArrayList<>(list);
    }

    /**
     * Makes the channel's entry, so that its page can be requested; the channel list is asked for
     * first, while it has not come.
     */
    public void initChannel(String channelId) {
        boolean needInfo;
        synchronized (this) {
            if (!sections.containsKey(channelId)) {
                sections.put(channelId, new ArrayList<HomeDataSource.SectionInfo>());
            }
            needInfo = !homePageInfoLoaded;
        }
        if (needInfo) {
            requestHomePageInfo();
        }
    }

    /**
     * Hands the channel's kept page to the callbacks again; forced, even when it did not change.
     */
    public void refreshChannel(String channelId, boolean force) {
        ChannelPageInfo info;
        synchronized (this) {
            info = pages.get(channelId);
        }
        if (info != null || force) {
            setChannelPage(channelId, info, getSections(channelId));
        }
    }

    /**
     * Asks the video server for the channel list of the home type (CgiConstants'
     * IndexChannelListUrl with home_type), unless it is on its way: the tabs are set, then the
     * callbacks hear onHomePageInfoGet; a failure, onHomePageInfoError.
     */
    public void requestHomePageInfo() {
        synchronized (this) {
            if (homePageInfoLoading) {
                return;
            }
            homePageInfoLoading = true;
        }
        InterfaceTools.netWorkService().get(new ChannelListRequest(homeType), new ITVResponse<ChannelListRsp>() {
            @Override
            public void onSuccess(ChannelListRsp data, boolean fromCache) {
                synchronized (HomeDataAdapter.this) {
                    homePageInfoLoading = false;
                    homePageInfoLoaded = true;
                }
                setChannelList(data == null ? null : data.channels);
                boolean isEmpty = getChannelList().isEmpty();
                for (HomeDataCallback callback : getCallbacks()) {
                    callback.onHomePageInfoGet(isEmpty);
                }
            }

            @Override
            public void onFailure(TVRespErrorData error) {
                synchronized (HomeDataAdapter.this) {
                    homePageInfoLoading = false;
                }
                for (HomeDataCallback callback : getCallbacks()) {
                    callback.onHomePageInfoError("", toErrorData(error), false);
                }
            }
        });
    }

    /**
     * Asks the video server for the channel's page, as the channel pages ask for theirs
     * (CommonChannelGroupDataModel), unless it is on its way. Its groups become the channel's
     * sections (setChannelPage); a failure reaches the channel's data sources and the callbacks.
     */
    public void requestChannelPage(final String channelId) {
        CommonChannelGroupDataModel model;
        synchronized (this) {
            model = pageModels.get(channelId);
            if (model == null) {
                model = new CommonChannelGroupDataModel();
                model.setLoadCallback((action, items, channelAction, slots, extra, rects) ->
                        setChannelPage(channelId, new ChannelPageInfo(), toSections(items)));
                model.setErrorListener((requestType, errorType, error) -> onChannelPageError(channelId, error));
                pageModels.put(channelId, model);
            }
        }
        model.onSearch(getChannelPageUrl(channelId), true);
    }

    /** The URL of a channel's page on the video server. */
    public static String getChannelPageUrl(String channelId) {
        return GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/video_list/get_video_list?channel_id=" + channelId;
    }

    /** A page's items, one section for each group, whose title item gives the section's title. */
    private static List<HomeDataSource.SectionInfo> toSections(List<ChannelGroupItem> items) {
        List<HomeDataSource.SectionInfo> result = new ArrayList<>();
        HomeDataSource.SectionInfo section = null;
        int groupId = 0;
        for (ChannelGroupItem item : items) {
            if (section == null || item.groupId != groupId) {
                section = new HomeDataSource.SectionInfo();
                section.groupInfo = new GroupInfo();
                groupId = item.groupId;
                result.add(section);
            }
            if (item.isTitle && item.viewInfo instanceof TitleViewInfo) {
                section.groupInfo.title = ((TitleViewInfo) item.viewInfo).title;
            } else {
                section.items.add(item);
            }
        }
        return result;
    }

    private void onChannelPageError(String channelId, TVRespErrorData error) {
        List<HomeDataSource> targets;
        synchronized (this) {
            targets = new ArrayList<>(sources);
        }
        for (HomeDataSource source : targets) {
            if (TextUtils.equals(source.getChannelId(), channelId)) {
                source.onDataError(toErrorData(error));
            }
        }
        for (HomeDataCallback callback : getCallbacks()) {
            callback.onChannelPageInfoError(channelId, toErrorData(error), hasChannelData(channelId));
        }
    }

    private static TVErrorUtil.TVErrorData toErrorData(TVRespErrorData error) {
        TVErrorUtil.TVErrorData data = new TVErrorUtil.TVErrorData();
        if (error != null) {
            data.errCode = error.errCode;
            data.bizCode = error.bizCode;
            data.errMsg = error.errMsg;
        }
        return data;
    }

    private synchronized List<HomeDataCallback> getCallbacks() {
        List<HomeDataCallback> targets = new ArrayList<>();
        for (Map<Integer, HomeDataCallback> map : callbacks.values()) {
            targets.addAll(map.values());
        }
        return targets;
    }

    /** Everything again from the video server: the channel list first, then the pages it leads to. */
    public void reload() {
        requestHomePageInfo();
    }

    /**
     * The account changed: the pages are handed out again, for their account dependent parts.
     */
    public void updateAccountInfo() {
        List<String> ids;
        synchronized (this) {
            ids = new ArrayList<>(sections.keySet());
        }
        for (String id : ids) {
            refreshChannel(id, true);
        }
    }

    /**
     * The channel's sections are handed out again from the first, so its list scrolls up.
     */
    public void scrollChannelToTop(String channelId) {
        refreshChannel(channelId, true);
    }

    public synchronized boolean hasChannelData(String channelId) {
        List<HomeDataSource.SectionInfo> list = sections.get(channelId);
        return list != null && !list.isEmpty();
    }

    public synchronized boolean isHomePageInfoEmpty() {
        return channels.isEmpty();
    }

    public synchronized ChannelPageInfo getChannelPageInfo(String channelId) {
        return pages.get(channelId);
    }

    public synchronized Map<String, ChannelPageInfo> getChannelPageInfoMap() {
        return new HashMap<>(pages);
    }

    public synchronized ArrayList<ChannelInfo> getChannelList() {
        return new ArrayList<>(channels);
    }

    public ArrayList<ChannelInfo> getTabList() {
        return getChannelList();
    }

    public synchronized void setChannelReportInfo(String channelId, Object reportInfo) {
        channelReportInfo.put(channelId, reportInfo);
    }

    public synchronized Object getChannelReportInfo(String channelId) {
        return channelReportInfo.get(channelId);
    }

    public synchronized void putReportExtra(String key, String value) {
        reportExtras.put(key, value);
    }

    public synchronized Map<String, String> getReportExtras() {
        return new HashMap<>(reportExtras);
    }

    public synchronized void setForegroundDisabled(String channelId, boolean disabled) {
        foregroundDisabled.put(channelId, disabled);
    }

    public synchronized boolean isForegroundDisabled(String channelId) {
        Boolean disabled = foregroundDisabled.get(channelId);
        return disabled != null && disabled;
    }

    /** The channel list of a home type (0 home, 1 child mode, 2 elder mode), a ChannelListRsp. */
    private static class ChannelListRequest extends JceRequest<ChannelListRsp> {
        private final int homeType;

        ChannelListRequest(int homeType) {
            this.homeType = homeType;
        }

        @Override
        public String makeRequestUrl() {
            // The constant keeps the server of its first use; the request goes to today's.
            String url = CgiConstants.CgiUrls.IndexChannelListUrl;
            return GlobalCompileConfig.getCGIPrefix() + url.substring(url.indexOf("/child-tvbin/"))
                    + "&home_type=" + homeType + "&" + TenVideoGlobal.getCommonUrlSuffix();
        }

        @Override
        public String getRequstName() {
            return "request_index_channel_list";
        }

        @Override
        public ChannelListRsp parseJce(byte[] body) {
            ChannelListRsp rsp = new JceDecoder<>(ChannelListRsp.class).parse(body);
            if (rsp != null && rsp.result != null && rsp.result.ret != 0) {
                mReturnCode = rsp.result.ret;
                mReturnMsg = rsp.result.msg;
                return null;
            }
            return rsp;
        }
    }
}

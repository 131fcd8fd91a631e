/*
 * Holds each channel's page and sections under this object's lock, and makes every call out to
 * data sources and callbacks after the lock is released, on snapshots of the registered lists.
 * setChannelPage is the single path that changes a channel's sections. It works out which section
 * indexes changed, were added or were removed, stores a copy of the new sections, and pushes them
 * to the data sources of that channel. Only then does it dispatch the update to the callbacks.
 * refreshChannel, requestChannelPage, reload, updateAccountInfo and scrollChannelToTop all feed
 * the kept page back through setChannelPage. The channel list takes its own path, through
 * setChannelList, and reaches every callback.
 */
package com.tencent.qqlivetv.arch.home.dataserver;

import android.text.TextUtils;

import com.lanvenex.video.data.jce.hp_waterfall.ChannelInfo;
import com.lanvenex.video.data.jce.homePageLocal.ChannelPageInfo;
import com.tencent.qqlivetv.arch.home.datamgr.ChannelPageUpdate;
import com.tencent.qqlivetv.arch.home.datamgr.HomeDataCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps a home page's data: its channel tabs and, per channel, the page and its sections, and
 * tells the pages' callbacks of each update. Pages reach it through setChannelPage; a refresh or
 * request hands the page that is kept to the callbacks again.
 */
public class HomeDataAdapter {
    /**
     * dispatch passes homeType == 1 to the callbacks as their child mode flag.
     */
    private final int homeType;
    private final boolean preloadEnabled;
    private int pageType;
    private final List<ChannelInfo> channels = new ArrayList<>();
    private final Map<String, ChannelPageInfo> pages = new HashMap<>();
    private final Map<String, List<HomeDataSource.SectionInfo>> sections = new HashMap<>();
    private final Map<String, Object> channelReportInfo = new HashMap<>();
    private final Map<String, String> reportExtras = new HashMap<>();
    private final Map<String, Boolean> foregroundDisabled = new HashMap<>();
    /**
     * Keyed by channel id, then by page type, so each channel and page type pair holds at most one
     * callback.
     */
    private final Map<String, Map<Integer, HomeDataCallback>> callbacks = new HashMap<>();
    /**
     * Each HomeDataSource registers itself here from its constructor and leaves in destroy.
     */
    private final List<HomeDataSource> sources = new ArrayList<>();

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
        // Adding again for the same channel and page type replaces the earlier callback.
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
        // Only the list change is locked; dispatch runs after the lock is released.
        synchronized (this) {
            channels.clear();
            if (channelList != null) {
                channels.addAll(channelList);
            }
        }
        // The empty channel id makes dispatch hand this update to every registered callback.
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
            // Indexes are compared by count only, never by content. With 3 old and 5 new sections,
            // 0 to 2 are changed and 3 and 4 are added; with 5 old and 2 new, 0 and 1 are changed
            // and 2 to 4 are removed.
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
            // A copy is stored so the caller's list can change afterwards, and null is stored as
            // an empty list, so the channel still counts as known to reload.
            sections.put(channelId, newSections == null ? new ArrayList<HomeDataSource.SectionInfo>() : new ArrayList<>(newSections));
            // The snapshot lets sources be added or removed while the loop below runs outside the
            // lock.
            targets = new ArrayList<>(sources);
        }
        for (HomeDataSource source : targets) {
            if (TextUtils.equals(source.getChannelId(), channelId)) {
                // Each matching source gets its own copy of the sections, taken again through
                // getSections.
                source.onSectionsUpdated(getSections(channelId));
            }
        }
        // The sources are brought up to date before the callbacks hear of the update.
        dispatch(update);
    }

    private void dispatch(ChannelPageUpdate update) {
        List<HomeDataCallback> targets = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<String, Map<Integer, HomeDataCallback>> entry : callbacks.entrySet()) {
                // A callback is reached if it listens on "channel_id_all" or on the update's
                // channel, or if the update has no channel, as with tab changes.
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
        // A copy is returned, and an unknown channel gives an empty list rather than null.
        return list == null ? new ArrayList<HomeDataSource.SectionInfo>() : new ArrayList<>(list);
    }

    /**
     * Makes the channel's entry, so that its page can be requested.
     */
    public synchronized void initChannel(String channelId) {
        // Existing sections are kept. The empty entry puts the channel among those that reload
        // refreshes.
        if (!sections.containsKey(channelId)) {
            sections.put(channelId, new ArrayList<HomeDataSource.SectionInfo>());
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
        // Without a kept page nothing happens unless forced. A forced refresh stores a null page
        // for the channel.
        if (info != null || force) {
            // The sections passed back are the kept ones, so the counts match. Every index is then
            // reported as changed, and none as added or removed.
            setChannelPage(channelId, info, getSections(channelId));
        }
    }

    public void requestChannelPage(String channelId) {
        refreshChannel(channelId, false);
    }

    public void reload() {
        List<String> ids;
        synchronized (this) {
            // The ids are snapshotted under the lock, because each refresh below takes the lock
            // again and calls out.
            ids = new ArrayList<>(sections.keySet());
        }
        for (String id : ids) {
            refreshChannel(id, true);
        }
    }

    /**
     * The account changed: the pages are handed out again, for their account dependent parts.
     */
    public void updateAccountInfo() {
        // Every known channel is forced, including those whose page is null.
        reload();
    }

    /**
     * The channel's sections are handed out again from the first, so its list scrolls up.
     */
    public void scrollChannelToTop(String channelId) {
        refreshChannel(channelId, true);
    }

    public synchronized boolean hasChannelData(String channelId) {
        List<HomeDataSource.SectionInfo> list = sections.get(channelId);
        // False for an unknown channel and for one whose sections are empty.
        return list != null && !list.isEmpty();
    }

    public synchronized boolean isHomePageInfoEmpty() {
        // A forced refresh stores a null page entry, and that entry alone makes this false.
        return pages.isEmpty();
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
        // A channel that was never set counts as not disabled.
        return disabled != null && disabled;
    }
}

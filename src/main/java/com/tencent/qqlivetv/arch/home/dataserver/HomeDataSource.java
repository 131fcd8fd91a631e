package com.tencent.qqlivetv.arch.home.dataserver;

import com.lanvenex.video.data.jce.tvVideoSuper.GroupInfo;
import com.lanvenex.video.logic.stat.TVErrorUtil;
import com.tencent.qqlivetv.arch.home.layout.SectionLayoutCache;
import com.tencent.qqlivetv.channel.ChannelGroupItem;
import com.tencent.qqlivetv.uikit.observable.ObservableArrayList;
import com.tencent.qqlivetv.uikit.observable.ObservableChange;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A channel's page as its list shows it: the sections that the data adapter keeps for the
 * channel, as an observable list. While loading is enabled, the sections are taken over from the
 * adapter when it updates them; the change listener hears the whole list change.
 */
public class HomeDataSource implements SectionDataProvider {

    /**
     * One section (row group) of a page: its group and the items that its cards show.
     */
    public static class SectionInfo {
        public final SectionContent content = new SectionContent();
        public GroupInfo groupInfo;
        public final List<ChannelGroupItem> items = new ArrayList<>();
    }

    /**
     * What a section shows besides its items.
     */
    public static class SectionContent {
        public boolean skipReport = false;
    }

    /**
     * One item of a page, for the data sources that list items instead of sections.
     */
    public static class HomeItem {
        public SectionInfo section;
        public int indexInSection;
    }

    /**
     * Hears a data source's items; every callback does nothing unless overridden.
     */
    public abstract static class HomeDataSourceListener<Data> implements ObservableArrayList.Listener<Data> {
        public void onItemsLoaded(ObservableArrayList<Data> data) {
        }

        @Override
        public void onChanged(ObservableArrayList<Data> list) {
        }

        @Override
        public void onItemsChanged(ObservableArrayList<Data> list,
                Collection<com.tencent.qqlivetv.uikit.observable.change.ObservableChange> changes) {
        }
    }

    /**
     * Hears the sections change; every callback does nothing unless overridden.
     */
    public abstract static class ChangeListener {
        public void onChanged(ObservableChange sender) {
        }

        public void onItemRangeChanged(ObservableChange sender, int startIndex, int count) {
        }

        public void onItemRangeInserted(ObservableChange sender, int startIndex, int count) {
        }

        public void onItemRangeRemoved(ObservableChange sender, int startIndex, int count) {
        }

        public void onItemRangeMoved(ObservableChange sender, int fromPosition, int toPosition, int count) {
        }

        public void onTransactionsApplied(ObservableChange sender, Collection transactions) {
        }

        public void onSectionsInserted(com.tencent.qqlivetv.uikit.observable.ObservableArrayList sections, int startIndex, int count) {
        }

        public void onSectionsRemoved(com.tencent.qqlivetv.uikit.observable.ObservableArrayList sections, int startIndex, int count) {
        }

        public void onSectionsMoved(com.tencent.qqlivetv.uikit.observable.ObservableArrayList sections, int fromPosition, int toPosition, int count) {
        }

        public void onSectionsChanged(com.tencent.qqlivetv.uikit.observable.ObservableArrayList sections, int startIndex, int count) {
        }

        /** The channel's data could not be loaded; isCacheData tells whether cached data stands. */
        public void onDataError(String channelId, com.lanvenex.video.logic.stat.TVErrorUtil.TVErrorData errData, boolean isCacheData) {
        }
    }

    private final HomeDataAdapter adapter;
    private final String channelId;
    private final ObservableArrayList<SectionInfo> sections = new ObservableArrayList<>();
    private final ObservableArrayList<HomeItem> items = new ObservableArrayList<>();
    private final List<HomeDataSourceListener<HomeItem>> itemListeners = new ArrayList<>();
    private ChangeListener listener;
    private SectionLayoutCache layoutCache;
    private boolean loadEnabled = false;
    private boolean preloadEnabled = false;
    private int mode;
    private int homeType;
    private int currentIndex;

    public HomeDataSource(HomeDataAdapter adapter, String channelId) {
        this.adapter = adapter;
        this.channelId = channelId;
        if (adapter != null) {
            adapter.addSource(this);
        }
    }

    public String getChannelId() {
        return channelId;
    }

    void onSectionsUpdated(List<SectionInfo> newSections) {
        if (!loadEnabled && !preloadEnabled) {
            return;
        }
        sections.clear();
        sections.addAll(newSections);
        items.clear();
        for (SectionInfo section : newSections) {
            HomeItem item = new HomeItem();
            item.section = section;
            items.add(item);
        }
        for (HomeDataSourceListener<HomeItem> itemListener : new ArrayList<>(itemListeners)) {
            itemListener.onItemsLoaded(items);
        }
        if (listener != null) {
            listener.onChanged(sections);
        }
    }

    void onDataError(TVErrorUtil.TVErrorData errData) {
        if (listener != null) {
            listener.onDataError(channelId, errData, !sections.isEmpty());
        }
    }

    /**
     * Asks for the page when the section is not there yet.
     */
    public void requestData(int index) {
        if (adapter != null && index >= sections.size()) {
            adapter.requestChannelPage(channelId);
        }
    }

    @Override
    public int getSectionCount() {
        return sections.size();
    }

    @Override
    public SectionInfo getSection(int index) {
        return index >= 0 && index < sections.size() ? sections.get(index) : null;
    }

    public int getItemCount() {
        return layoutCache != null ? layoutCache.getItemCount() : sections.size();
    }

    /**
     * The index of the section in the channel's page; the same while all sections are loaded.
     */
    public int getRealIndex(int index) {
        return index;
    }

    /**
     * More sections come only while loading is on and the adapter has more than shown.
     */
    public boolean hasMore() {
        return loadEnabled && adapter != null && adapter.getSections(channelId).size() > sections.size();
    }

    public void setListener(ChangeListener listener) {
        this.listener = listener;
    }

    public void addListener(HomeDataSourceListener<HomeItem> itemListener) {
        if (itemListener != null && !itemListeners.contains(itemListener)) {
            itemListeners.add(itemListener);
            items.addListener(itemListener);
        }
    }

    public void setLayoutCache(SectionLayoutCache layoutCache) {
        this.layoutCache = layoutCache;
    }

    public void setLoadEnabled(boolean loadEnabled) {
        this.loadEnabled = loadEnabled;
        if (loadEnabled && adapter != null && sections.isEmpty() && adapter.hasChannelData(channelId)) {
            onSectionsUpdated(adapter.getSections(channelId));
        }
    }

    public void setPreloadEnabled(boolean preloadEnabled) {
        this.preloadEnabled = preloadEnabled;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public void setHomeType(int homeType) {
        this.homeType = homeType;
    }

    public int getHomeType() {
        return homeType;
    }

    /**
     * Selects the section the page is at; a section not loaded yet is requested.
     */
    public void setCurrentIndex(int index) {
        currentIndex = index;
        requestData(index);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Drops the sections; the source stays attached to its adapter.
     */
    public void release() {
        sections.clear();
        items.clear();
    }

    /**
     * Detaches the source of the page type from its adapter.
     */
    public void destroy(int pageType) {
        release();
        listener = null;
        for (HomeDataSourceListener<HomeItem> itemListener : itemListeners) {
            items.removeListener(itemListener);
        }
        itemListeners.clear();
        if (adapter != null) {
            adapter.removeSource(this);
        }
    }
}

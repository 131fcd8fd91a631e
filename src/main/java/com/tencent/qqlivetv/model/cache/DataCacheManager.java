package com.tencent.qqlivetv.model.cache;

import java.util.HashMap;
import java.util.Map;

/** The home pages and items that were loaded, kept for quick redraws. */
public class DataCacheManager {
    private static final DataCacheManager INSTANCE = new DataCacheManager();
    private final Map<String, HomePageData> pages = new HashMap<>();
    private final Map<String, ItemData> items = new HashMap<>();

    public static DataCacheManager getInstance() {
        return INSTANCE;
    }

    /** Clears what an earlier home page left, before the page loads again. */
    public synchronized void prepare() {
        pages.clear();
        items.clear();
    }

    public synchronized HomePageData getPageData(String pageId, String channelId) {
        return pages.get(pageId + "/" + channelId);
    }

    /** The item at that position; made and kept on first ask. */
    public synchronized ItemData getItemData(String channelId, String sectionId, String groupId, int lineIndex, int itemIndex) {
        String key = channelId + "/" + sectionId + "/" + groupId + "/" + lineIndex + "/" + itemIndex;
        ItemData data = items.get(key);
        if (data == null) {
            data = new ItemData(channelId, sectionId, groupId, lineIndex, itemIndex);
            items.put(key, data);
        }
        return data;
    }
}

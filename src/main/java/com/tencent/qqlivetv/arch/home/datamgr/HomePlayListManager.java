package com.tencent.qqlivetv.arch.home.datamgr;

import com.tencent.qqlivetv.arch.home.dataserver.HomeDataAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps, per home page, the data adapter whose items its short video player plays.
 */
public class HomePlayListManager {
    private static final HomePlayListManager INSTANCE = new HomePlayListManager();

    private final Map<String, HomeDataAdapter> pages = new HashMap<>();
    private final Map<Integer, HomeDataAdapter> adaptersByIndex = new HashMap<>();

    public static HomePlayListManager getInstance() {
        return INSTANCE;
    }

    public synchronized void registerPage(String pageKey, HomeDataAdapter adapter, int channelIndex) {
        pages.put(pageKey, adapter);
        adaptersByIndex.put(channelIndex, adapter);
    }

    public synchronized void unregisterPage(String pageKey) {
        HomeDataAdapter adapter = pages.remove(pageKey);
        if (adapter != null) {
            adaptersByIndex.values().remove(adapter);
        }
    }

    /**
     * The play list of the channel: the data adapter of its page, or null.
     */
    public synchronized HomeDataAdapter getPlayList(int channelIndex) {
        return adaptersByIndex.get(channelIndex);
    }
}

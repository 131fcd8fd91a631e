package com.tencent.qqlivetv.search.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * The play states of the search and detail play lists' videos (by video id), kept while their
 * player is attached; cleared when it leaves.
 */
public class SearchPlayStateManager {
    private static final SearchPlayStateManager INSTANCE = new SearchPlayStateManager();

    private final Map<String, Integer> states = new HashMap<>();

    public static SearchPlayStateManager getInstance() {
        return INSTANCE;
    }

    public synchronized void clear() {
        states.clear();
    }
}

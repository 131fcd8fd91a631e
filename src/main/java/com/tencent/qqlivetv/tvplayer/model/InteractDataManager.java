package com.tencent.qqlivetv.tvplayer.model;

import com.tencent.qqlivetv.tvplayer.model.interact.InteractNode;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The data of the interactive video being played: its story nodes, kept by node id until the
 * player leaves the video.
 */
public class InteractDataManager {
    private static final InteractDataManager INSTANCE = new InteractDataManager();

    private final Map<String, InteractNode> nodes = new LinkedHashMap<>();

    public static InteractDataManager getInstance() {
        return INSTANCE;
    }

    /** Forgets the nodes of the last interactive video. */
    public synchronized void clearCache() {
        nodes.clear();
    }
}

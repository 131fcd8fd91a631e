package com.tencent.qqlivetv.tvplayer.model.interact;

import java.util.ArrayList;
import java.util.List;

/**
 * One node of an interactive video's story: its id and name, the video it plays, and the choice
 * it offers (config) from startTime for duration seconds.
 */
public class InteractNode {
    /** The choice a node offers: its options and whether the play pauses while it is shown. */
    public static class Config {
        public boolean needPause;
        public List<InteractConfigItem> items = new ArrayList<>();
    }

    public String nodeId = "";
    public String interactId = "";
    public String name = "";
    public String title = "";
    public float startTime;
    public int duration;
    public Config config;

    public String getInteractId() {
        return interactId;
    }

    /** The node asks for a choice: it has options to show. */
    public boolean needShow() {
        return config != null && config.items != null && !config.items.isEmpty();
    }
}

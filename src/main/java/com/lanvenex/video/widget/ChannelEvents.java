package com.lanvenex.video.widget;

import com.lanvenex.video.data.jce.hp_waterfall.ChannelInfo;

import java.util.ArrayList;

/**
 * Events about the home page's channels.
 */
public final class ChannelEvents {
    private ChannelEvents() {
    }

    /** The channel tabs changed; channelList holds the new tabs. */
    public static class TabInfoChangedEvent {
        public ArrayList<ChannelInfo> channelList;
    }
}

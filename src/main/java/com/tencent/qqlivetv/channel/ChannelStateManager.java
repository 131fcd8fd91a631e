/*
 * Keeps the selected home channel id and the one before it in a single shared instance; every
 * method locks that instance, so a reader never sees one id updated without the other.
 */
package com.tencent.qqlivetv.channel;

/** Which home channel is selected, and the channel selected before it. */
public class ChannelStateManager {
    private static final ChannelStateManager INSTANCE = new ChannelStateManager();

    private String currentChannelId = "";
    private String lastChannelId = "";

    public static ChannelStateManager getInstance() {
        return INSTANCE;
    }

    /** Starts over with no channel selected. */
    public synchronized void init() {
        currentChannelId = "";
        lastChannelId = "";
    }

    public synchronized void onChannelSelected(String channelId) {
        String id = channelId == null ? "" : channelId;
        // Re-selecting the current id changes nothing: selecting "a", "b", then "b" leaves current
        // "b" and last "a". A null id counts as "".
        if (!id.equals(currentChannelId)) {
            lastChannelId = currentChannelId;
            currentChannelId = id;
        }
    }

    public synchronized String getCurrentChannelId() {
        return currentChannelId;
    }

    public synchronized String getLastChannelId() {
        return lastChannelId;
    }
}

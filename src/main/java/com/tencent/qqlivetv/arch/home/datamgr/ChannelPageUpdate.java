package com.tencent.qqlivetv.arch.home.datamgr;

import java.util.ArrayList;
import java.util.List;

/**
 * One update of a channel page: the channel, whether the channel tabs changed, and the indexes of
 * the sections that were changed, added and removed.
 */
public class ChannelPageUpdate {
    public String channelId = "";
    public boolean tabChanged = false;
    public String updateInfo = "";
    public final List<Integer> changedSections = new ArrayList<>();
    public final List<Integer> addedSections = new ArrayList<>();
    public final List<Integer> removedSections = new ArrayList<>();

    public ChannelPageUpdate() {
    }

    public ChannelPageUpdate(String channelId, boolean tabChanged, String updateInfo) {
        this.channelId = channelId;
        this.tabChanged = tabChanged;
        this.updateInfo = updateInfo;
    }
}

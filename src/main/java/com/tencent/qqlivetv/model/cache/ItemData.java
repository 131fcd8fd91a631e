package com.tencent.qqlivetv.model.cache;

/** A cached home item, found by its channel, section, group, line and item position. */
public class ItemData {
    public final String channelId;
    public final String sectionId;
    public final String groupId;
    public final int lineIndex;
    public final int itemIndex;

    public ItemData(String channelId, String sectionId, String groupId, int lineIndex, int itemIndex) {
        this.channelId = channelId;
        this.sectionId = sectionId;
        this.groupId = groupId;
        this.lineIndex = lineIndex;
        this.itemIndex = itemIndex;
    }
}

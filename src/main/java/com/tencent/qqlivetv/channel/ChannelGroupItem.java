package com.tencent.qqlivetv.channel;

import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.TitleViewInfo;
import com.lanvenex.video.data.jce.videoListProto.BoxImageChannel;
import com.qq.taf.jce.JceStruct;

/**
 * One item of a channel page: a group's title or one of its entries, with the item that a card
 * binds and the view data it shows.
 */
public class ChannelGroupItem {
    /** The item that the card binds (its action and report data). */
    public ItemInfo itemInfo;
    /** The item of the live page's focusable entry. */
    public ItemInfo focus;
    /** The view data that the card shows (a poster or a title). */
    public JceStruct viewInfo;
    /** The title shown above a match row or a group. */
    public TitleViewInfo titleViewInfo;
    /** The view data of the live page's entry when it is selected. */
    public JceStruct select;
    /** The channel that the entry opens. */
    public BoxImageChannel channel;
    /** The entry's id (the channel's jump value). */
    public String id = "";
    public int groupId;
    public int columnId;
    public int columnCount;
    public int menuIndex;
    public int itemType;
    /** The entry's index within its group. */
    public int position;
    public int channelId;
    /** Whether the item is a group's title rather than an entry. */
    public boolean isTitle;
}

package com.tencent.qqlivetv.channel.datamodel;

/** The kind of channel page a data model loads: the common grid of channels, matches, or live schedules. */
public enum ChannelPageType {
    COMMON, MATCH, LIVE
}

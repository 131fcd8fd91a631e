package com.tencent.qqlivetv.channel.datamodel;

public class ChannelDataCursor<A, B> {
}

package com.tencent.qqlivetv.channel;

public class ChannelGroupItem {
}

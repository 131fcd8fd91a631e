package com.tencent.qqlivetv.channel;

public class ChannelGroupSlot {
}

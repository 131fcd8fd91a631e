package com.tencent.qqlivetv.channel.factory;

public class ChannelItemFactory {
}

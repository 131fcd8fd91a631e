package com.tencent.qqlivetv.channel.datamodel.data;

/** What a channel page's update carries beside its items and slots. */
public class ChannelExtraInfo extends ExtraInfo {
}

package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: home channel list update.
 */
public class HomeChannelListUpdateEvent {
}

package com.tencent.qqlivetv.arch.viewmodels.events;

/**
 * Event bus event: the home screen is to jump to a channel.
 */
public class ChannelJumpEvent {
    private final String channelId;
    private final int jumpStrategy;

    public ChannelJumpEvent(String channelId, int jumpStrategy) {
        this.channelId = channelId;
        this.jumpStrategy = jumpStrategy;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getJumpStrategy() {
        return jumpStrategy;
    }
}

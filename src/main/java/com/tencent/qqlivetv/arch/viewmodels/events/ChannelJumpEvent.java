package com.tencent.qqlivetv.arch.viewmodels.events;

/**
 * Event bus event: channel jump.
 */
public class ChannelJumpEvent {
}

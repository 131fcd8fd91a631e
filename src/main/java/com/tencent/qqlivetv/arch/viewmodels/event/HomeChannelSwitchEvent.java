package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: home channel switch.
 */
public class HomeChannelSwitchEvent {
}

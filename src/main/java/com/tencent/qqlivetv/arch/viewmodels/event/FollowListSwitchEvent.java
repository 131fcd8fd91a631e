package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: follow list switch.
 */
public class FollowListSwitchEvent {
}

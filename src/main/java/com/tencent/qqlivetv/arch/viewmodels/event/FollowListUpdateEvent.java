package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: follow list update.
 */
public class FollowListUpdateEvent {
}

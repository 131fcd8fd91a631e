package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: follow.
 */
public class FollowEvent {
}

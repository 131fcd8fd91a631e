package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: follow update.
 */
public class FollowUpdateEvent {
}

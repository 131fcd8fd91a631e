package com.tencent.qqlivetv.utils.follow;

/**
 * Follows the follow state of covers; the event bus index names it as a subscriber.
 */
public class FollowStateHelper {
}

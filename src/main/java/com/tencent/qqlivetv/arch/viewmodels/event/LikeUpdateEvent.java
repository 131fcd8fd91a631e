package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: like update.
 */
public class LikeUpdateEvent {
}

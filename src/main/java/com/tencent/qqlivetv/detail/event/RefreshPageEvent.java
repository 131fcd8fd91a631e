package com.tencent.qqlivetv.detail.event;

/**
 * Carries no data; a receiver can tell it only by its class.
 */
public class RefreshPageEvent {
}

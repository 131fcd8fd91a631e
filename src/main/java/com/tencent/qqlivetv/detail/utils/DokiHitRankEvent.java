package com.tencent.qqlivetv.detail.utils;

/**
 * An event of the event bus; the app's subscriber index (EventBusSubscriberIndex) names it.
 */
public class DokiHitRankEvent {
}

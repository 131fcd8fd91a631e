package com.tencent.qqlivetv.model.guide;

/**
 * An event of the event bus; the app's subscriber index (EventBusSubscriberIndex) names it.
 */
public class HomeLoadedEvent {
}

package com.lanvenex.utils.safe;

/**
 * An event of the event bus; the app's subscriber index (EventBusSubscriberIndex) names it.
 */
public class SafeNotifyEvent {
}

package com.tencent.qqlivetv.model.advertisement;

/**
 * An event of the event bus; the app's subscriber index (EventBusSubscriberIndex) names it.
 */
public class CoverAdResponse {
}

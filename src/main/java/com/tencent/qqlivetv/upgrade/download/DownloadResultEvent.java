package com.tencent.qqlivetv.upgrade.download;

/**
 * An event of the event bus; the app's subscriber index (EventBusSubscriberIndex) names it.
 */
public class DownloadResultEvent {
}

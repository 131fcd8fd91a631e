package com.tencent.qqlivetv.detail.event;

/** The app's cache has been cleared. */
public class ClearCacheSuccessEvent {
}

package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: history cloud.
 */
public class HistoryCloudEvent {
}

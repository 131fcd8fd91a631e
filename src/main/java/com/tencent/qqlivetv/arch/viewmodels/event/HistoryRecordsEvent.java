package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: the watch history changed (forceRefresh to reload it all).
 */
public class HistoryRecordsEvent {
    public boolean forceRefresh;
}

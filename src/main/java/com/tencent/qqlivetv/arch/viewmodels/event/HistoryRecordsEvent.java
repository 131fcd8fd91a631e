package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: history records.
 */
public class HistoryRecordsEvent {
}

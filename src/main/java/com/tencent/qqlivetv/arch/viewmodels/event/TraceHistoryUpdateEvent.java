package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: trace history update.
 */
public class TraceHistoryUpdateEvent {
}

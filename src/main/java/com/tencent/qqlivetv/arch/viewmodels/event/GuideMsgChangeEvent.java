package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: guide msg change.
 */
public class GuideMsgChangeEvent {
}

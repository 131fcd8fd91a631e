package com.tencent.qqlivetv.arch.viewmodels.events;

/**
 * Event bus event: show multi model select.
 */
public class ShowMultiModelSelectEvent {
}

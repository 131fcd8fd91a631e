package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: show multi mode select.
 */
public class ShowMultiModeSelectEvent {
}

package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: time change.
 */
public class TimeChangeEvent {
}

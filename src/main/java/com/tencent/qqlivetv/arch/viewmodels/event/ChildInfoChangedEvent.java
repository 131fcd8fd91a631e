package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: child info changed.
 */
public class ChildInfoChangedEvent {
}

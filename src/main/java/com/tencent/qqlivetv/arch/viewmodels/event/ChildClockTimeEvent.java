package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: child clock time.
 */
public class ChildClockTimeEvent {
}

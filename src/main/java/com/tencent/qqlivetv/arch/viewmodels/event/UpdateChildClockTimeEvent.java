package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: update child clock time.
 */
public class UpdateChildClockTimeEvent {
}

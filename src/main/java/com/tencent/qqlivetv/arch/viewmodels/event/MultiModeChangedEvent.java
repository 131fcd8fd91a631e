package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: multi mode changed.
 */
public class MultiModeChangedEvent {
}

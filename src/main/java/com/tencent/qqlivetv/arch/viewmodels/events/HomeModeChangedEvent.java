package com.tencent.qqlivetv.arch.viewmodels.events;

/**
 * Event bus event: home mode changed.
 */
public class HomeModeChangedEvent {
}

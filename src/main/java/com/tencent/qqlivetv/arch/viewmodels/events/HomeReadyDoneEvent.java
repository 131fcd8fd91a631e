package com.tencent.qqlivetv.arch.viewmodels.events;

/**
 * Event bus event: home ready done.
 */
public class HomeReadyDoneEvent {
}

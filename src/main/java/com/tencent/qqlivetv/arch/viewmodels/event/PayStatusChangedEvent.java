package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: pay status changed.
 */
public class PayStatusChangedEvent {
}

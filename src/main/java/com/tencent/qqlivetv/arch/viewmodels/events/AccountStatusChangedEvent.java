package com.tencent.qqlivetv.arch.viewmodels.events;

/**
 * Event bus event: account status changed.
 */
public class AccountStatusChangedEvent {
}

package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: account changed.
 */
public class AccountChangedEvent {
}

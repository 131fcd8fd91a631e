package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: account change.
 */
public class AccountChangeEvent {
}

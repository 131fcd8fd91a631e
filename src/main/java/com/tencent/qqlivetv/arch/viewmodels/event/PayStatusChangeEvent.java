package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: pay status change.
 */
public class PayStatusChangeEvent {
}

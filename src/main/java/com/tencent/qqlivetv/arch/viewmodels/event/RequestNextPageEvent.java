package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: request next page.
 */
public class RequestNextPageEvent {
}

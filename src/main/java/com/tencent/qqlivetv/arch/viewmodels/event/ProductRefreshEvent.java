package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: product refresh.
 */
public class ProductRefreshEvent {
}

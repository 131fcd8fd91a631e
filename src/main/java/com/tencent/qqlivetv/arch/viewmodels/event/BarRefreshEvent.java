package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: bar refresh.
 */
public class BarRefreshEvent {
}

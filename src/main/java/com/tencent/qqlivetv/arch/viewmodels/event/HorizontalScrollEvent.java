package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: horizontal scroll.
 */
public class HorizontalScrollEvent {
}

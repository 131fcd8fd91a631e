package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: scroll to next line.
 */
public class ScrollToNextLineEvent {
}

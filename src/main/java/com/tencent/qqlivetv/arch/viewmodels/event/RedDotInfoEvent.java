package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: red dot info.
 */
public class RedDotInfoEvent {
}

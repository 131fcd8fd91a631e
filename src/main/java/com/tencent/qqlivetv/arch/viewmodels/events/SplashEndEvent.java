package com.tencent.qqlivetv.arch.viewmodels.events;

/**
 * Event bus event: splash end.
 */
public class SplashEndEvent {
}

package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: home page resumed.
 */
public class HomePageResumedEvent {
}

package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: home page update result.
 */
public class HomePageUpdateResultEvent {
}

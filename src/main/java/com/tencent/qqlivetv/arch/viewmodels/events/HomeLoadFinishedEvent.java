package com.tencent.qqlivetv.arch.viewmodels.events;

/**
 * Event bus event: home load finished.
 */
public class HomeLoadFinishedEvent {
}

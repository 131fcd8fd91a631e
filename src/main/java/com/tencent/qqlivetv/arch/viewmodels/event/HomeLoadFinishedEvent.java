package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: home load finished.
 */
public class HomeLoadFinishedEvent {
}

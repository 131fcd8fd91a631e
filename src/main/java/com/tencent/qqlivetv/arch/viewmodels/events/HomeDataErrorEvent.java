package com.tencent.qqlivetv.arch.viewmodels.events;

/**
 * Event bus event: home data error.
 */
public class HomeDataErrorEvent {
}

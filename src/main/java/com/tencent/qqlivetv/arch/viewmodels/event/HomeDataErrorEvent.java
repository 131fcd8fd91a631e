package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: home data error.
 */
public class HomeDataErrorEvent {
}

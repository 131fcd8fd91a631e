package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: home data update.
 */
public class HomeDataUpdateEvent {
}

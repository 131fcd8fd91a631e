package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: home channel color bg.
 */
public class HomeChannelColorBgEvent {
}

package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: home page change no delay.
 */
public class HomePageChangeNoDelayEvent {
}

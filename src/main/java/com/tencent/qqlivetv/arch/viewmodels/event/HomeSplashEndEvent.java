package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: home splash end.
 */
public class HomeSplashEndEvent {
}

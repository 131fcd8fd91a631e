package com.tencent.qqlivetv.arch.viewmodels.events;

/**
 * Event bus event: destroy splash window.
 */
public class DestroySplashWindowEvent {
}

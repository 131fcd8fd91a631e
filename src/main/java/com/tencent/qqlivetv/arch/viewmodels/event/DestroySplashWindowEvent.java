package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: destroy splash window.
 */
public class DestroySplashWindowEvent {
}

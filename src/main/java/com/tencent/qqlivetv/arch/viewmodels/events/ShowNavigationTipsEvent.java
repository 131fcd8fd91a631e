package com.tencent.qqlivetv.arch.viewmodels.events;

/**
 * Event bus event: show navigation tips.
 */
public class ShowNavigationTipsEvent {
}

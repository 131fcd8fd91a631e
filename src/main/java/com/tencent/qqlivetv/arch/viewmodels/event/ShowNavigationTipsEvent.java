package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: show navigation tips.
 */
public class ShowNavigationTipsEvent {
}

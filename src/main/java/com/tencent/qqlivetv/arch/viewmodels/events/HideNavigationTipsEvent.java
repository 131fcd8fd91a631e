package com.tencent.qqlivetv.arch.viewmodels.events;

/**
 * Event bus event: hide navigation tips.
 */
public class HideNavigationTipsEvent {
}

package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: hide navigation tips.
 */
public class HideNavigationTipsEvent {
}

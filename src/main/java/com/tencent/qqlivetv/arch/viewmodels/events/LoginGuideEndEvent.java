package com.tencent.qqlivetv.arch.viewmodels.events;

/**
 * Event bus event: login guide end.
 */
public class LoginGuideEndEvent {
}

package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: login guide end.
 */
public class LoginGuideEndEvent {
}

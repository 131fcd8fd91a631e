package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: login small bar.
 */
public class LoginSmallBarEvent {
}

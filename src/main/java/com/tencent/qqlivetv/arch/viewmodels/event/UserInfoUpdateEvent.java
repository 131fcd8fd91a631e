package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: user info update.
 */
public class UserInfoUpdateEvent {
}

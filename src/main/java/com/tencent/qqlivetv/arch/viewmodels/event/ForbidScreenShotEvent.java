package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: forbid screen shot.
 */
public class ForbidScreenShotEvent {
}

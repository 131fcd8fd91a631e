package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: player full screen.
 */
public class PlayerFullScreenEvent {
}

package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: voice pos.
 */
public class VoicePosEvent {
}

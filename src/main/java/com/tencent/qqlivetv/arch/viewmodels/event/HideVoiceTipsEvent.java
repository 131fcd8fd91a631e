package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: hide voice tips.
 */
public class HideVoiceTipsEvent {
}

package com.tencent.qqlivetv.arch.viewmodels.events;

/**
 * Event bus event: hide voice tips.
 */
public class HideVoiceTipsEvent {
}

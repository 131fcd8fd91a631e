package com.tencent.qqlivetv.arch.viewmodels.events;

/**
 * Event bus event: show voice tips.
 */
public class ShowVoiceTipsEvent {
}

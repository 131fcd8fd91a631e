package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: show voice tips.
 */
public class ShowVoiceTipsEvent {
    public int delay;
}

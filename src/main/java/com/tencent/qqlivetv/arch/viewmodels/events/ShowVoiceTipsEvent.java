package com.tencent.qqlivetv.arch.viewmodels.events;

/**
 * Event bus event: the voice tips are to show after a delay (ms).
 */
public class ShowVoiceTipsEvent {
    public int delay;
}

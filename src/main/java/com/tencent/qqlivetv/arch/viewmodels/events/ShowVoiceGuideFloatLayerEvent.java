package com.tencent.qqlivetv.arch.viewmodels.events;

/**
 * Event bus event: show voice guide float layer.
 */
public class ShowVoiceGuideFloatLayerEvent {
}

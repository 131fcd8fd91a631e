package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: show voice guide float layer.
 */
public class ShowVoiceGuideFloatLayerEvent {
}

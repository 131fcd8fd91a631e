package com.tencent.qqlivetv.arch.viewmodels.events;

/**
 * Event bus event: hide voice guide float layer.
 */
public class HideVoiceGuideFloatLayerEvent {
}

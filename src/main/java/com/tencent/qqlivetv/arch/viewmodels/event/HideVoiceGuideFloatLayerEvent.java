package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: hide voice guide float layer.
 */
public class HideVoiceGuideFloatLayerEvent {
}

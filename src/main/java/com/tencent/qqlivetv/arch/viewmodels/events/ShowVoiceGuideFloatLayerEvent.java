package com.tencent.qqlivetv.arch.viewmodels.events;

/**
 * Event bus event: the voice guide layer is to show its tips.
 */
public class ShowVoiceGuideFloatLayerEvent {
    private final String tips;

    public ShowVoiceGuideFloatLayerEvent(String tips) {
        this.tips = tips;
    }

    public String getTips() {
        return tips;
    }
}

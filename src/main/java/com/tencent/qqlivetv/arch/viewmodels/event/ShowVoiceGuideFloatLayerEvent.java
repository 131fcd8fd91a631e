package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: show voice guide float layer.
 */
public class ShowVoiceGuideFloatLayerEvent {
    private final String tips;

    public ShowVoiceGuideFloatLayerEvent() {
        this(null);
    }

    public ShowVoiceGuideFloatLayerEvent(String tips) {
        this.tips = tips;
    }

    public String getTips() {
        return tips;
    }
}

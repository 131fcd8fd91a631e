package com.tencent.qqlivetv.model.guide;

/** Posted (sticky) when the home screen may show its guide, or may no longer. */
public class HomeGuideEvent {
    public final boolean canShow;

    public HomeGuideEvent(boolean canShow) {
        this.canShow = canShow;
    }
}

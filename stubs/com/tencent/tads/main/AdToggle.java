// Stand-in (stubs/): the ad SDK's switches; keeps whether personalised ads are turned off.
package com.tencent.tads.main;

import android.content.Context;

public class AdToggle {
    private static final AdToggle INSTANCE = new AdToggle();
    private boolean privacyRecommendDisabled;

    public static AdToggle getInstance() {
        return INSTANCE;
    }

    public void setPrivacyRecommendDisabled(Context context, boolean disabled) {
        privacyRecommendDisabled = disabled;
    }

    public boolean isPrivacyRecommendDisabled() {
        return privacyRecommendDisabled;
    }
}

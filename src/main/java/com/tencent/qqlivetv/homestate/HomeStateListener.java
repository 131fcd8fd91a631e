package com.tencent.qqlivetv.homestate;

/** Told when the home screen becomes visible again or is covered (by the mode view, say). */
public interface HomeStateListener {
    void onHomeVisible();

    void onHomeCovered();
}

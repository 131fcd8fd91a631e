package com.lanvenex.video.widget;

import android.os.Bundle;

/**
 * The splash of a page opened from outside the app. It shows the app's splash for a moment and then tells its listener
 * "splash_end". The app ships no splash ads, so asking for one changes nothing.
 */
public class SplashFragment extends BaseSplashFragment {
    private static final String ARG_FLAG = "showAd";

    public interface SplashListener {
        void onAdSplash(String splashState);
    }

    private SplashListener listener;
    private boolean fromHome;

    public static SplashFragment newInstance(boolean showAd) {
        SplashFragment fragment = new SplashFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_FLAG, showAd);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(SplashListener listener) {
        this.listener = listener;
    }

    /** Whether the page was opened from the home screen rather than from outside. */
    public void setFromHome(boolean fromHome) {
        this.fromHome = fromHome;
    }

    public boolean isFromHome() {
        return fromHome;
    }

    @Override
    protected void notifySplash(String splashState) {
        if (listener != null) {
            listener.onAdSplash(splashState);
        }
    }
}

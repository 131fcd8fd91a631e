package com.lanvenex.video.widget;

import android.os.Bundle;

/**
 * The splash of the home screen. It shows the app's splash for a moment and then tells its listener
 * "splash_end". The app ships no splash ads, so asking for one changes nothing.
 */
public class SplashAdFragment extends BaseSplashFragment {
    private static final String ARG_FLAG = "fromOpenJump";

    public interface Listener {
        void onAdSplash(String splashState);
    }

    private Listener listener;
    private boolean needRequestAd;

    public static SplashAdFragment newInstance(boolean fromOpenJump) {
        SplashAdFragment fragment = new SplashAdFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_FLAG, fromOpenJump);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Whether a splash ad is to be asked for. */
    public void setNeedRequestAd(boolean needRequestAd) {
        this.needRequestAd = needRequestAd;
    }

    public boolean isNeedRequestAd() {
        return needRequestAd;
    }

    @Override
    protected void notifySplash(String splashState) {
        if (listener != null) {
            listener.onAdSplash(splashState);
        }
    }
}

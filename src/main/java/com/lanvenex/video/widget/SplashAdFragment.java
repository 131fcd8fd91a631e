package com.lanvenex.video.widget;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvenex.video.R;

/**
 * The splash of the home screen. It shows the app's splash for a moment and then tells its listener
 * "splash_end". The app ships no splash ads, so asking for one changes nothing.
 */
public class SplashAdFragment extends Fragment {
    public static final String SPLASH_END = "splash_end";
    private static final long SPLASH_MILLIS = 1500;
    private static final String ARG_FLAG = "fromOpenJump";

    public interface Listener {
        void onAdSplash(String splashState);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Listener listener;
    private boolean ended;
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

    private final Runnable endRunnable = new Runnable() {
        @Override
        public void run() {
            if (!ended) {
                ended = true;
                if (listener != null) {
                    listener.onAdSplash(SPLASH_END);
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_splash, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        handler.postDelayed(endRunnable, SPLASH_MILLIS);
    }

    @Override
    public void onPause() {
        handler.removeCallbacks(endRunnable);
        super.onPause();
    }
}

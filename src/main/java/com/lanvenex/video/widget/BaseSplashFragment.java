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
 * The splash that the home screen and the pages opened from outside share: it shows the app's splash for a
 * moment and then, once, tells the subclass's listener "splash_end".
 */
abstract class BaseSplashFragment extends Fragment {
    public static final String SPLASH_END = "splash_end";
    private static final long SPLASH_MILLIS = 1500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ended;

    protected abstract void notifySplash(String splashState);

    private final Runnable endRunnable = new Runnable() {
        @Override
        public void run() {
            if (!ended) {
                ended = true;
                notifySplash(SPLASH_END);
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

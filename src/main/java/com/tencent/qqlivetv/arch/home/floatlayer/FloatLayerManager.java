package com.tencent.qqlivetv.arch.home.floatlayer;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.lanvenex.video.widget.component.ComponentLayoutManager;
import com.lanvenex.video.widget.component.RecyclerView;

/**
 * Shows the home page's float layer over the focused view once focus has rested on it for the
 * check delay; a focus move or a cancel hides it.
 */
public class FloatLayerManager {
    private static final FloatLayerManager INSTANCE = new FloatLayerManager();
    private static final long CHECK_DELAY_MS = 3000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private FloatUICallback callback;
    private boolean shown = false;
    private final Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            if (callback != null) {
                shown = true;
                callback.onShowFloat(null);
            }
        }
    };

    public static FloatLayerManager getInstance() {
        return INSTANCE;
    }

    public void setCallback(FloatUICallback callback) {
        if (this.callback != callback) {
            cancelFloat();
        }
        this.callback = callback;
    }

    /**
     * How long focus rests on a view before its float layer shows, in milliseconds.
     */
    public long getCheckDelay() {
        return CHECK_DELAY_MS;
    }

    /**
     * Hands the focused view of the list to the callback and shows the float layer after the
     * check delay.
     */
    public void checkFloat(ComponentLayoutManager layoutManager, RecyclerView recyclerView, FloatUICallback callback) {
        cancelFloat();
        this.callback = callback;
        if (callback == null || recyclerView == null) {
            return;
        }
        View focused = recyclerView.findFocus();
        if (focused == null) {
            return;
        }
        callback.setFocusView(focused);
        handler.postDelayed(showRunnable, getCheckDelay());
    }

    public void cancelFloat() {
        handler.removeCallbacks(showRunnable);
        if (shown) {
            shown = false;
            if (callback != null) {
                callback.onHideFloat();
            }
        }
    }
}

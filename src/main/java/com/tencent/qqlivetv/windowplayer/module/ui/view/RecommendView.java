/*
 * Holds the player's recommendation view and the state a host sets on it: the media player
 * manager, whether a recommendation is needed, and the showing and visible flags. ExitCallback
 * declares what a host provides: event forwarding, key down and key up, an exit-pending flag and a
 * query for whether the recommendation shows. dismiss hides the view with GONE, and mIsBackPressed
 * is a public flag that others set and read directly.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import com.tencent.qqlivetv.media.MediaPlayerManager;

/**
 * The view of the player's Recommend module.
 */
public class RecommendView extends CommonView<Object> {
    /** Set when the view was closed by the back key. */
    public boolean mIsBackPressed;

    public RecommendView(Context context) {
        super(context);
    }

    public RecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface ExitCallback {
        void onEvent(String eventName, Object... args);
        boolean onKeyDown(KeyEvent event);
        void onKeyUp(KeyEvent event);
        void setExitPending(boolean pending);
        boolean isRecommendShowing();
    }

    private MediaPlayerManager mediaPlayerMgr;
    private boolean notNeedRecommendview;
    private boolean showing;
    private boolean visible;

    public void clearData() {
    }

    public void dismiss() {
        setVisibility(GONE);
    }

    public boolean getFocus() {
        // Returns false in every case.
        return false;
    }

    public void hideRecommend() {
    }

    public void prepareRecommendView(boolean arg0, String arg1, String arg2) {
    }

    public void release() {
    }

    public void reset() {
    }

    public void setMediaPlayerMgr(MediaPlayerManager arg0) {
        this.mediaPlayerMgr = arg0;
    }

    public void setNotNeedRecommendview(boolean arg0) {
        this.notNeedRecommendview = arg0;
    }

    public void setShowing(boolean arg0) {
        this.showing = arg0;
    }

    public void setVisible(boolean arg0) {
        // Stores the flag only; the Android visibility of the view changes through dismiss.
        this.visible = arg0;
    }

    public void showRecommendView(boolean arg0, boolean arg1, String arg2, String arg3) {
    }
}

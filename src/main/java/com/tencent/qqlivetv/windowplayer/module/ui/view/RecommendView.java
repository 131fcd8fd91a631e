/*
 * Through setters, the recommend view stores a media player manager and three flags: showing,
 * visible and not-needed. It hides itself with GONE on dismiss. It also declares ExitCallback,
 * which takes named events with varargs arguments, key down and key up events, an exit-pending
 * flag and a query of whether the recommendation is showing.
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

    /**
     * onKeyDown returns a boolean while onKeyUp returns nothing, so only key down can report a
     * result back to the caller.
     */
    public interface ExitCallback {
        void onEvent(String eventName, Object... args);
        boolean onKeyDown(KeyEvent event);
        void onKeyUp(KeyEvent event);
        void setExitPending(boolean pending);
        boolean isRecommendShowing();
    }

    private MediaPlayerManager mediaPlayerMgr;
    /**
     * This flag changes only through setNotNeedRecommendview.
     */
    private boolean notNeedRecommendview;
    private boolean showing;
    private boolean visible;

    public void clearData() {
    }

    /**
     * dismiss only hides the view. The showing and visible fields keep their values, so set them
     * with setShowing and setVisible wherever they must match what is on screen.
     */
    public void dismiss() {
        setVisibility(GONE);
    }

    public boolean getFocus() {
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

    public void setMediaPlayerMgr(MediaPlayerManager mediaPlayerMgr) {
        this.mediaPlayerMgr = mediaPlayerMgr;
    }

    public void setNotNeedRecommendview(boolean notNeedRecommendview) {
        this.notNeedRecommendview = notNeedRecommendview;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void showRecommendView(boolean arg0, boolean arg1, String arg2, String arg3) {
    }
}

/*
 * Holds the player menu's visibility and turns its changes into module events. Within this class,
 * setMenuVisible is the one place the visibility changes: it shows or hides the view, takes focus
 * when shown, and sends "menuViewOpen" or "menuViewClose" through moduleListener only when the
 * state actually flips. dispatchKeyEvent sends the back key into setMenuVisible while the menu is
 * shown, and updateShowState passes straight into it. onFollowEvent maps a follow change onto
 * refreshContent.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.FollowEvent;
import com.tencent.qqlivetv.model.multiangle.MultiAngleReporter;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.media.MediaPlayerManager;

import com.tencent.qqlivetv.windowplayer.event.EventDispatcher;

/**
 * The view of the player's Menu module.
 */
public class MenuView extends CommonView<Object> {

    public MenuView(Context context) {
        super(context);
    }

    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isFromStatusbar;
    private int multiAngleFailCode;
    private boolean playingVideo;

    public void bindPlayer(MediaPlayerManager arg0, PlayerType arg1) {
    }

    public void clear() {
    }

    public void notifyVideosRangeChanged(int arg0, int arg1) {
    }

    public void onEnter() {
    }

    public void onMultiAngleAutoShow() {
    }

    public void onMultiAnglePlay() {
    }

    public void onPlayError() {
    }

    public void onPlayerExit() {
    }

    public void rebindPlayer(MediaPlayerManager arg0, PlayerType arg1) {
    }

    public void refreshContent() {
    }

    public void refreshCurrentVideo() {
    }

    public void refreshKanta() {
    }

    public void refreshMenu() {
    }

    public void refreshMultiAngle() {
    }

    public void refreshVideoList() {
    }

    public void releaseReferences() {
    }

    public void reset() {
    }

    public boolean selectTab(int arg0) {
        return false;
    }

    public void selectTabByPosition(int arg0) {
    }

    public void setIsFromStatusbar(boolean arg0) {
        this.isFromStatusbar = arg0;
    }

    /**
     * Shows or hides the menu (animate is for a drawn menu); the player hears "menuViewOpen" or
     * "menuViewClose" when it changes.
     */
    public void setMenuVisible(boolean visible, boolean animate) {
        // Read before the change so the event below goes out only on a real flip; a second call
        // with the same state sends nothing.
        boolean wasVisible = getVisibility() == VISIBLE;
        // Hiding uses GONE, so a closed menu takes no layout space, and the visibility checks here
        // compare against VISIBLE.
        setVisibility(visible ? VISIBLE : GONE);
        if (visible) {
            // Focus is requested on show so key events, including the back key handled in
            // dispatchKeyEvent, reach this view.
            requestFocus();
        }
        // With a null moduleListener the visibility still changes but no event is sent. For
        // example, a hidden menu given setMenuVisible(true, false) sends menuViewOpen, and the
        // same call again sends nothing.
        if (visible != wasVisible && moduleListener != null) {
            moduleListener.sendEvent(visible ? "menuViewOpen" : "menuViewClose");
        }
    }

    /**
     * Back closes the shown menu.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only while the menu is shown; when it is hidden, back passes to super so other handlers
        // see it.
        if (getVisibility() == VISIBLE && EventDispatcher.isBackKey(event.getKeyCode())) {
            // Both down and up are consumed, but the menu closes on up only, so one press closes
            // it once and the down does not reach other views.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                setMenuVisible(false, true);
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public void setMultiAngleFailCode(int arg0) {
        this.multiAngleFailCode = arg0;
    }

    public void setPlayingVideo(boolean arg0) {
        this.playingVideo = arg0;
    }

    public void setTabVisible(boolean arg0, int arg1) {
    }

    public void updateTabItem(int arg0, Integer arg1, boolean arg2) {
    }

    /**
     * Shows or hides the menu; the show type tells how it was called up.
     */
    public void updateShowState(boolean show, boolean animate, MultiAngleReporter.MenuShowType showType) {
        // Goes through setMenuVisible so focus and the open and close events behave as they do for
        // a direct call.
        setMenuVisible(show, animate);
    }

    /**
     * The follow state of the playing cover changed.
     */
    public void onFollowEvent(FollowEvent followEvent) {
        // A follow change only redraws the content; visibility and focus stay as they are.
        refreshContent();
    }
}

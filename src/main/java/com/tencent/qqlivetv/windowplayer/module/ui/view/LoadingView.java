/*
 * Builds a loading overlay in code: a spinner above a white title, centered, and visible from
 * construction. A presenter fills the title, sets flags such as keep-showing and toast mode, and
 * shows or hides the overlay; onPlay hides it unless keep-showing is set. Every visibility change
 * of the view itself is reported to the LoadingCallback, so the caller learns that loading started
 * or ended without polling.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import com.tencent.qqlivetv.media.MediaPlayerManager;

/**
 * The view of the player's Loading module.
 */
public class LoadingView extends CommonView<Object> {

    private android.widget.TextView titleView;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        android.widget.LinearLayout content = new android.widget.LinearLayout(context);
        content.setOrientation(android.widget.LinearLayout.VERTICAL);
        content.setGravity(android.view.Gravity.CENTER);
        content.addView(new android.widget.ProgressBar(context));
        titleView = new android.widget.TextView(context);
        // 0xFFFFFFFF is opaque white in Android's ARGB color form.
        titleView.setTextColor(0xFFFFFFFF);
        content.addView(titleView);
        // No GONE is set here, so the view starts visible until hide is called.
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
    }

    /**
     * The kind of video loading, which picks the loading look.
     */
    public enum VideoMode {
        VOD,
        LIVE,
        PERSONAL_LIVE,
        CHILD,
        SHORT
    }

    /**
     * Told when the loading view shows or hides itself.
     */
    public interface LoadingCallback {
        void onLoadingChanged(boolean isLoading);
    }

    private LoadingCallback loadingCallback;
    /**
     * Defaults to VOD until setVideoMode is called, and reset leaves it unchanged.
     */
    private VideoMode videoMode = VideoMode.VOD;

    public void setLoadingCallback(LoadingCallback callback) {
        this.loadingCallback = callback;
    }

    public void setVideoMode(VideoMode mode) {
        this.videoMode = mode;
    }

    @Override
    protected void onVisibilityChanged(android.view.View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The changedView check drops calls caused by an ancestor's visibility change; INVISIBLE
        // reaches the callback as false, the same as GONE.
        if (changedView == this && loadingCallback != null) {
            loadingCallback.onLoadingChanged(visibility == VISIBLE);
        }
    }

    private boolean keepShowing;
    private boolean toastMode;
    private boolean isShowDolbyLogo;
    private String loadingPic;
    private boolean menuReady;
    private MediaPlayerManager player;
    private boolean switchingSource;
    private String title;

    /**
     * Clears what the loading shows.
     */
    public void clear() {
        // Clears both the stored title and the shown text, so getTitle returns null and the label
        // shows nothing.
        title = null;
        loadingPic = null;
        titleView.setText("");
    }

    public void hide() {
        setVisibility(GONE);
    }

    public boolean isKeepShowing() {
        return keepShowing;
    }

    public boolean isToastMode() {
        return toastMode;
    }

    /**
     * The video (or its pre-roll ad when preAd) starts playing: the loading hides unless it is
     * kept showing.
     */
    public void onPlay(boolean preAd) {
        // With keepShowing set, the loading stays up after playback starts.
        if (!keepShowing) {
            hide();
        }
    }

    public void onPrepared() {
    }

    public void onVideoChanged() {
    }

    public void release() {
    }

    public void reset() {
        // Resets only the text and the three display flags; the video mode, player, menu and
        // source-switching state survive a reset.
        clear();
        keepShowing = false;
        toastMode = false;
        isShowDolbyLogo = false;
    }

    public void setIsShowDolbyLogo(boolean isShowDolbyLogo) {
        this.isShowDolbyLogo = isShowDolbyLogo;
    }

    public void setLoadingPic(String loadingPic) {
        this.loadingPic = loadingPic;
    }

    public void setLoadingPics(String arg0, String arg1, int arg2) {
    }

    public void setMenuReady(boolean menuReady) {
        this.menuReady = menuReady;
    }

    public void setPlayer(MediaPlayerManager player) {
        this.player = player;
    }

    public void setSwitchingSource(boolean switchingSource) {
        this.switchingSource = switchingSource;
    }

    public void setTitle(String title) {
        this.title = title;
        // The field keeps null while the label gets an empty string, so getTitle and the shown
        // text can differ.
        titleView.setText(title == null ? "" : title);
    }

    public String getTitle() {
        return title;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void showSpecialDefinition(String definition) {
    }
}

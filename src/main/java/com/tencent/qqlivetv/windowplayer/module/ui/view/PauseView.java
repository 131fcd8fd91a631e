/*
 * Builds a pause overlay in code and gives the presenter the first chance at its keys. The title
 * and clock sit in the top corners, and a single tip line sits at the bottom, which session and
 * speed tips overwrite in turn. A presenter implementing Listener gets every key event through
 * onPauseViewKey and consumes it by returning true.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import com.tencent.qqlivetv.media.base.MediaPlayerBase;

/**
 * The view of the player's Pause module.
 */
public class PauseView extends CommonView<Object> {

    private final android.widget.TextView titleView;
    private final android.widget.TextView timeView;
    private final android.widget.TextView tipsView;

    public PauseView(Context context) {
        this(context, null);
    }

    /**
     * The pause page: the video's title and the clock at the top, a tip at the bottom.
     */
    public PauseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new android.widget.TextView(context);
        titleView.setTextColor(0xFFFFFFFF);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.TOP | android.view.Gravity.START));
        timeView = new android.widget.TextView(context);
        timeView.setTextColor(0xFFFFFFFF);
        addView(timeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.TOP | android.view.Gravity.END));
        tipsView = new android.widget.TextView(context);
        tipsView.setTextColor(0xFFCCCCCC);
        addView(tipsView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL));
        // Focusable so the view can hold focus and receive key events when shown.
        setFocusable(true);
    }

    /** The keys go to the presenter (a Listener) while the pause view shows. */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The presenter sees both down and up events first; a key it does not consume falls
        // through to normal dispatch.
        if (presenter instanceof Listener && ((Listener) presenter).onPauseViewKey(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private long duration;
    private long currentVideoTime;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setCurrentVideoTime(long currentVideoTime) {
        this.currentVideoTime = currentVideoTime;
    }

    public interface Listener {
        boolean onPauseViewKey(KeyEvent event);

        void onResume();
    }

    private boolean isShowHotCurve;
    private String systemTime;
    private String title;

    public void hideImmediately() {
        // Cancels any running view animation before setting GONE, so an animation in progress
        // cannot keep drawing the view after it is hidden.
        clearAnimation();
        setVisibility(GONE);
    }

    public void setIsShowHotCurve(boolean isShowHotCurve) {
        this.isShowHotCurve = isShowHotCurve;
    }

    public void setSystemTime(String systemTime) {
        this.systemTime = systemTime;
        // Null shows as empty text while the field keeps null.
        timeView.setText(systemTime == null ? "" : systemTime);
    }

    public void setTitle(String title) {
        this.title = title;
        titleView.setText(title == null ? "" : title);
    }

    /**
     * Reads the label, not the field, so a null title comes back as an empty string.
     */
    public CharSequence getTitleText() {
        return titleView.getText();
    }

    public void showPayTips(boolean arg0, MediaPlayerBase arg1) {
    }

    public void showSessionTips(String tips) {
        // Null clears the tip line, and any earlier speed tip is overwritten.
        tipsView.setText(tips == null ? "" : tips);
    }

    /**
     * Shows the play speed as the tip; false when there is no speed to show.
     */
    public boolean showSpeedTips(String speedName) {
        // Null or empty leaves the previous tip in place and returns false; for example,
        // showSpeedTips("") changes nothing.
        if (speedName == null || speedName.isEmpty()) {
            return false;
        }
        tipsView.setText(speedName);
        return true;
    }

    public void showTips(boolean arg0, boolean arg1) {
    }

    public void updateAd(MediaPlayerBase arg0) {
    }
}

/*
 * Builds an error page in code as a centered column of title, tip, retry and cancel, hidden at
 * first, and lets a presenter drive it. The presenter wires the two buttons through the listener
 * setters, fills and shows or hides each part, then calls showError or show. Every visibility
 * change of the page itself is passed back to a presenter that implements
 * OnVisibilityChangedListener. Focus goes to retry before cancel through requestErrorFocus.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.tencent.qqlivetv.windowplayer.event.EventBus;

/**
 * The error page over the player: a title, a tip and the retry and cancel buttons. Its presenter
 * is told when it shows or hides.
 */
public class ErrorView extends CommonView<Object> {

    /**
     * Told when the error page shows or hides.
     */
    public interface OnVisibilityChangedListener {
        void onVisibilityChanged(boolean visible);
    }

    /**
     * These widgets are created once in the constructor and never swapped, so the setters below
     * always act on the widgets on screen.
     */
    private final TextView titleView;
    private final TextView tipView;
    private final Button retryButton;
    private final Button cancelButton;
    private int cancelButtonType;
    private int retryButtonType;
    private int errorCode;
    private int smallShowTipsType;
    private boolean errorIconVisible;
    private EventBus eventBus;
    private MediaPlayerManager playerManager;

    public ErrorView(Context context) {
        this(context, null);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        tipView = new TextView(context);
        tipView.setTextColor(Color.LTGRAY);
        retryButton = new Button(context);
        // The button labels are fixed here, and no setter below changes them.
        retryButton.setText("重试");
        cancelButton = new Button(context);
        cancelButton.setText("返回");
        content.addView(titleView);
        content.addView(tipView);
        content.addView(retryButton);
        content.addView(cancelButton);
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Starts GONE, so the page takes no room and draws nothing until show or showError is
        // called.
        setVisibility(GONE);
    }

    public void setRetryButtonListener(View.OnClickListener listener) {
        retryButton.setOnClickListener(listener);
    }

    public void setCancelButtonListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }

    /**
     * With a background the error covers the video; without, the video shows through.
     */
    public void setBackground(boolean dark) {
        setBackgroundColor(dark ? Color.BLACK : Color.TRANSPARENT);
    }

    /**
     * Sets both references at once; setTVMediaPlayerMgr and setEventBus overwrite them one at a
     * time, and whichever call comes last wins.
     */
    public void bindPlayer(MediaPlayerManager playerManager, EventBus eventBus) {
        this.playerManager = playerManager;
        this.eventBus = eventBus;
    }

    public void setTVMediaPlayerMgr(MediaPlayerManager playerManager) {
        this.playerManager = playerManager;
    }

    public void setEventBus(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    public void setErrorTitle(String title) {
        titleView.setText(title);
    }

    public CharSequence getErrorTitle() {
        return titleView.getText();
    }

    public void setErrorTitleVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden part gives its space to the rest of the column.
        titleView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setErrorTip(String tip) {
        tipView.setText(tip);
    }

    public CharSequence getErrorTip() {
        return tipView.getText();
    }

    public void setErrorTipVisible(boolean visible) {
        tipView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setErrorIconVisible(boolean visible) {
        this.errorIconVisible = visible;
    }

    public void setRetryButtonVisible(boolean visible) {
        // A button hidden here is also skipped by requestErrorFocus.
        retryButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setCancelButtonVisible(boolean visible) {
        cancelButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setCancelButtonType(int type) {
        this.cancelButtonType = type;
    }

    public int getCancelButtonType() {
        return cancelButtonType;
    }

    public int getRetryButtonType() {
        return retryButtonType;
    }

    public void setSmallShowTipsType(int type) {
        this.smallShowTipsType = type;
    }

    /**
     * Shows the error page for the error code.
     */
    public void showError(int errorCode) {
        // Stored before show, so a presenter told of the change during show already reads the new
        // code through getErrorCode; if the page is already visible, the code is replaced with no
        // new visibility notification.
        this.errorCode = errorCode;
        show();
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public boolean isErrorShowing() {
        // Looks only at this view's own flag, so it can return true while a parent is hidden.
        return getVisibility() == VISIBLE;
    }

    /**
     * Gives the focus to the retry button, or to the cancel button when retry is hidden.
     */
    public boolean requestErrorFocus() {
        // Retry wins when shown and it accepts focus; if it is shown but refuses, the cancel
        // button is tried. The result is false when neither button is shown or neither takes
        // focus.
        if (retryButton.getVisibility() == VISIBLE && retryButton.requestFocus()) {
            return true;
        }
        return cancelButton.getVisibility() == VISIBLE && cancelButton.requestFocus();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // onVisibilityChanged also fires when an ancestor's visibility changes, and the
        // changedView check keeps those calls out. INVISIBLE counts as hidden here, so the
        // listener gets false for it too.
        if (changedView == this && presenter instanceof OnVisibilityChangedListener) {
            ((OnVisibilityChangedListener) presenter).onVisibilityChanged(visibility == VISIBLE);
        }
    }
}

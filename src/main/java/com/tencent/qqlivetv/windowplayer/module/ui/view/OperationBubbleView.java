/*
 * Holds an operation bubble's info, the focused button's action and the play progress and
 * duration. show stores the info, applies the window type through CommonView's setWindowType and
 * makes the view visible. hide changes only the visibility, so the info stays stored.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import com.tencent.qqlivetv.model.detail.OperationBubbleInfo;
import com.lanvenex.video.data.jce.tvVideoComm.Action;

import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;

/**
 * The view of the player's OperationBubble module.
 */
public class OperationBubbleView extends CommonView<Object> {

    public OperationBubbleView(Context context) {
        super(context);
    }

    public OperationBubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private OperationBubbleInfo bubbleInfo;
    private Action focusedButtonAction;
    private double progress;
    private double duration;

    /**
     * Shows the bubble of the info in the window's look.
     */
    public void show(OperationBubbleInfo info, MediaPlayerConstants.WindowType windowType) {
        // The info is stored before the view shows, so isBubbleShowing is true right after show
        // with a non-null info.
        this.bubbleInfo = info;
        setWindowType(windowType);
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public boolean isBubbleShowing() {
        // Needs both an info and visibility. show(null, type) leaves the view visible but reports
        // false, and after hide the info is kept but the method also reports false.
        return bubbleInfo != null && getVisibility() == VISIBLE;
    }

    public void setFocusedButtonAction(Action action) {
        this.focusedButtonAction = action;
    }

    public Action getFocusedButtonAction() {
        return focusedButtonAction;
    }

    public void updateProgress(double progress, double duration) {
        this.progress = progress;
        this.duration = duration;
    }
}

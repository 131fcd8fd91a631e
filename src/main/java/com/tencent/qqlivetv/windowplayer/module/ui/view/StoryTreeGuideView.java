package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The view of the player's StoryTreeGuide module.
 */
public class StoryTreeGuideView extends CommonView<Object> {

    public StoryTreeGuideView(Context context) {
        super(context);
    }

    public StoryTreeGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int countdown;

    public void dismiss() {
        setVisibility(GONE);
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    /** The guide has no separate button: a click on the guide dismisses it. */
    public void setOnDismissButtonClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }
}

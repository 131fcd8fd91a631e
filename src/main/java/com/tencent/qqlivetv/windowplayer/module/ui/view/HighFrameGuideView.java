/*
 * A player module view built on CommonView with no state of its own; show sets VISIBLE and hide
 * sets GONE, which also takes it out of layout.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The view of the player's HighFrameGuide module.
 */
public class HighFrameGuideView extends CommonView<Object> {

    public HighFrameGuideView(Context context) {
        super(context);
    }

    public HighFrameGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }
}

package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The view of the player's ShortVideoGuide module.
 */
public class ShortVideoGuideView extends CommonView<Object> {

    public ShortVideoGuideView(Context context) {
        super(context);
    }

    public ShortVideoGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Which guide shows: 0 none, 1 the first-time guide, 2 the double-click guide, 3 the guide.
     */
    private int guide = 0;

    public void showFirstTime() {
        guide = 1;
        setVisibility(VISIBLE);
    }

    public void showDoubleClick() {
        guide = 2;
        setVisibility(VISIBLE);
    }

    public void showGuide() {
        guide = 3;
        setVisibility(VISIBLE);
    }

    public void hide() {
        guide = 0;
        setVisibility(GONE);
    }

    public int getGuide() {
        return guide;
    }
}

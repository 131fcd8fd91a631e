/*
 * A player tip panel that show and hide switch between VISIBLE and GONE, with a Runnable a caller
 * can register for enabling.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The view of the player's HdrTips module.
 */
public class HdrTipsView extends CommonView<Object> {

    public HdrTipsView(Context context) {
        super(context);
    }

    public HdrTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Runnable onEnableListener;

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * Replaces any earlier Runnable; null is stored as given.
     */
    public void setOnEnableListener(Runnable onEnableListener) {
        this.onEnableListener = onEnableListener;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void updateCountdown(int countdown) {
    }
}

/*
 * Holds the player's small interactive tips as a CommonView. Both constructors pass straight to
 * CommonView, so any layout or styling the view has comes from that base class.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The view of the player's InteractSmallTips module.
 */
public class InteractSmallTipsView extends CommonView<Object> {

    public InteractSmallTipsView(Context context) {
        super(context);
    }

    public InteractSmallTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int arg0, boolean arg1) {
    }

    public void showGameOver(String arg0) {
    }
}

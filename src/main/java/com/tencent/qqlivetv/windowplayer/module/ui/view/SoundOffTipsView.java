/*
 * Holds a Spanned tips text, so styling spans made by the caller stay with it. setTipsText stores
 * the text without showing the view, and dismiss hides the view with GONE.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.text.Spanned;

/**
 * The view of the player's SoundOffTips module.
 */
public class SoundOffTipsView extends CommonView<Object> {

    public SoundOffTipsView(Context context) {
        super(context);
    }

    public SoundOffTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Spanned tipsText;

    public void dismiss() {
        setVisibility(GONE);
    }

    public void setTipsText(Spanned tipsText) {
        this.tipsText = tipsText;
    }
}

/*
 * Keeps the tip text for the player's seamless switch. setTipsText stores the CharSequence as
 * given, spans included, and getTipsText returns that same reference; both constructors pass
 * straight to CommonView.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The view of the player's SeamlessSwitch module.
 */
public class SeamlessSwitchView extends CommonView<Object> {

    public SeamlessSwitchView(Context context) {
        super(context);
    }

    public SeamlessSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private CharSequence tipsText;

    public void setTipsText(CharSequence text) {
        this.tipsText = text;
    }

    public CharSequence getTipsText() {
        return tipsText;
    }
}

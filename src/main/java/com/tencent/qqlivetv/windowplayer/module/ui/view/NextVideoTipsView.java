/*
 * Frame for the player's next-video tips. Both constructors pass straight to CommonView, which
 * supplies whatever behaviour the view has.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The view of the player's NextVideoTips module.
 */
public class NextVideoTipsView extends CommonView<Object> {

    public NextVideoTipsView(Context context) {
        super(context);
    }

    public NextVideoTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

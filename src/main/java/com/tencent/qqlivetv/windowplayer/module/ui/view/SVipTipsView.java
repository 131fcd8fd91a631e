/*
 * Frame for the player's SVip tips. Both constructors pass straight to CommonView, which supplies
 * any layout and behaviour the view has.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The view of the player's SVipTips module.
 */
public class SVipTipsView extends CommonView<Object> {

    public SVipTipsView(Context context) {
        super(context);
    }

    public SVipTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

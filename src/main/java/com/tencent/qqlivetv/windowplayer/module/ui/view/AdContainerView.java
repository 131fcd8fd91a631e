/*
 * A CommonView with Object as its data type, adding only the two standard view constructors.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The view of the player's AdContainer module.
 */
public class AdContainerView extends CommonView<Object> {

    public AdContainerView(Context context) {
        super(context);
    }

    public AdContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

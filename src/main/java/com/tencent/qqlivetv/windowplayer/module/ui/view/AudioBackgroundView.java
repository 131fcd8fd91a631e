/*
 * A CommonView with Object as its data type, adding only the constructors for code and for layout
 * inflation.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The view of the player's AudioBackground module.
 */
public class AudioBackgroundView extends CommonView<Object> {

    public AudioBackgroundView(Context context) {
        super(context);
    }

    public AudioBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

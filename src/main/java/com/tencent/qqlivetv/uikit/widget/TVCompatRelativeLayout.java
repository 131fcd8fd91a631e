package com.tencent.qqlivetv.uikit.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * RelativeLayout of the TV ui kit: keeps accessibility events of the subtree from being sent.
 */
public class TVCompatRelativeLayout extends android.widget.RelativeLayout {

    public TVCompatRelativeLayout(Context context) {
        this(context, null);
    }

    public TVCompatRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TVCompatRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        EmptyAccessibilityDelegate.apply(this);
    }
}

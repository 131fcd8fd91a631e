package com.tencent.qqlivetv.uikit.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * FrameLayout of the TV ui kit: keeps accessibility events of the subtree from being sent.
 */
public class TVCompatFrameLayout extends android.widget.FrameLayout {

    public TVCompatFrameLayout(Context context) {
        this(context, null);
    }

    public TVCompatFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TVCompatFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        EmptyAccessibilityDelegate.apply(this);
    }
}

package com.tencent.qqlivetv.uikit.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * LinearLayout of the TV ui kit: keeps accessibility events of the subtree from being sent.
 */
public class TVCompatLinearLayout extends android.widget.LinearLayout {

    public TVCompatLinearLayout(Context context) {
        this(context, null);
    }

    public TVCompatLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TVCompatLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        EmptyAccessibilityDelegate.apply(this);
    }
}

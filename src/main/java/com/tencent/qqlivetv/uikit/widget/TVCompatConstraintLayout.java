package com.tencent.qqlivetv.uikit.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ConstraintLayout of the TV ui kit: keeps accessibility events of the subtree from being sent.
 */
public class TVCompatConstraintLayout extends android.support.constraint.ConstraintLayout {

    public TVCompatConstraintLayout(Context context) {
        this(context, null);
    }

    public TVCompatConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TVCompatConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        EmptyAccessibilityDelegate.apply(this);
    }

    /** Lets the owner of the layout turn on the layout's own child drawing order. */
    public void setChildDrawingOrderEnabled(boolean enabled) {
        setChildrenDrawingOrderEnabled(enabled);
    }
}

/*
 * Behaves exactly as ConstraintLayout: each of its three constructors hands its arguments
 * unchanged to the matching superclass constructor, and nothing else is overridden.
 */
package com.tencent.qqlivetv.widget.autolayout;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;

public class AutoConstraintLayout extends ConstraintLayout {
    public AutoConstraintLayout(Context context) {
        super(context);
    }

    public AutoConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoConstraintLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

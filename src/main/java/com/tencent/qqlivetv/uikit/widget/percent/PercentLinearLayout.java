package com.tencent.qqlivetv.uikit.widget.percent;

import android.content.Context;
import android.util.AttributeSet;
import com.tencent.qqlivetv.uikit.widget.EmptyAccessibilityDelegate;

/**
 * LinearLayout of the TV ui kit: keeps accessibility events of the subtree from being sent.
 */
public class PercentLinearLayout extends android.widget.LinearLayout {

    public PercentLinearLayout(Context context) {
        this(context, null);
    }

    public PercentLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PercentLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        EmptyAccessibilityDelegate.apply(this);
    }
}

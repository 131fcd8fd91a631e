package com.tencent.qqlivetv.uikit.widget.safeinvalidate;

import android.content.Context;
import android.util.AttributeSet;
import com.tencent.qqlivetv.uikit.widget.EmptyAccessibilityDelegate;

/**
 * FrameLayout of the TV ui kit: keeps accessibility events of the subtree from being sent.
 */
public class SafeInvalidateFrameLayout extends android.widget.FrameLayout {

    public SafeInvalidateFrameLayout(Context context) {
        this(context, null);
    }

    public SafeInvalidateFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SafeInvalidateFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        EmptyAccessibilityDelegate.apply(this);
    }
}

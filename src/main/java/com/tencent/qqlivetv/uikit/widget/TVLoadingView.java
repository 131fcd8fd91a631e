package com.tencent.qqlivetv.uikit.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * View of the TV ui kit: keeps accessibility events of the subtree from being sent.
 */
public class TVLoadingView extends android.view.View {

    public TVLoadingView(Context context) {
        this(context, null);
    }

    public TVLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TVLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        EmptyAccessibilityDelegate.apply(this);
    }
}

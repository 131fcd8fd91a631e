package com.tencent.qqlivetv.uikit.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * AppCompatTextView of the TV ui kit: keeps accessibility events of the subtree from being sent.
 */
public class TVCompatTextView extends android.support.v7.widget.AppCompatTextView {

    public TVCompatTextView(Context context) {
        this(context, null);
    }

    public TVCompatTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TVCompatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        EmptyAccessibilityDelegate.apply(this);
    }
}

package com.tencent.qqlivetv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

/** Base of the horizontal list views; its LayoutParams are the list's own. */
public abstract class AbsHListView extends AbsListView {

    public AbsHListView(Context context) {
        super(context);
    }

    public AbsHListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsHListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

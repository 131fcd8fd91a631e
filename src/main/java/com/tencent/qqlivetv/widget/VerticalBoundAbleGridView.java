/*
 * A VerticalGridView subclass that adds no behaviour; each constructor ends in the parent's
 * three-argument one, and the shorter ones fill in null attributes and a zero default style.
 */
package com.tencent.qqlivetv.widget;

import com.tencent.qqlivetv.widget.gridview.VerticalGridView;

import android.content.Context;
import android.util.AttributeSet;

/** A column grid view whose ends bound the focus. */
public class VerticalBoundAbleGridView extends VerticalGridView {

    public VerticalBoundAbleGridView(Context context) {
        this(context, null);
    }

    public VerticalBoundAbleGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalBoundAbleGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

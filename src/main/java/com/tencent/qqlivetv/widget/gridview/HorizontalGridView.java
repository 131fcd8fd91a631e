/*
 * Pins a BaseGridView to horizontal orientation: the shorter constructors chain with null
 * attributes and style 0 to the three-argument one, which passes RecyclerView.HORIZONTAL to the
 * base.
 */
package com.tencent.qqlivetv.widget.gridview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/** A grid view that lays its children out in one row. */
public class HorizontalGridView extends BaseGridView {

    public HorizontalGridView(Context context) {
        this(context, null);
    }

    public HorizontalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, RecyclerView.HORIZONTAL);
    }
}

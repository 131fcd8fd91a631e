/*
 * Pins a BaseGridView to vertical orientation: the shorter constructors chain with null attributes
 * and style 0 to the three-argument one, which passes RecyclerView.VERTICAL to the base.
 */
package com.tencent.qqlivetv.widget.gridview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/** A grid view that lays its children out in one column. */
public class VerticalGridView extends BaseGridView {

    public VerticalGridView(Context context) {
        this(context, null);
    }

    public VerticalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, RecyclerView.VERTICAL);
    }
}

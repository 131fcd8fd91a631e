/*
 * A HorizontalGridView subclass with no behaviour of its own; all three constructors end in the
 * parent's three-argument one.
 */
package com.tencent.qqlivetv.widget;

import com.tencent.qqlivetv.widget.gridview.HorizontalGridView;

import android.content.Context;
import android.util.AttributeSet;

/** A row grid view that scrolls its selected child into view. */
public class HorizontalScrollGridView extends HorizontalGridView {

    /**
     * The shorter constructors chain with null attributes and a zero default style.
     */
    public HorizontalScrollGridView(Context context) {
        this(context, null);
    }

    public HorizontalScrollGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalScrollGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

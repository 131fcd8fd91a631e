/*
 * Adds nothing to VerticalGridView: the one- and two-argument constructors chain with null
 * attributes and style 0 to the three-argument one, which passes all three straight to the
 * superclass.
 */
package com.tencent.qqlivetv.widget;

import com.tencent.qqlivetv.widget.gridview.VerticalGridView;

import android.content.Context;
import android.util.AttributeSet;

/** A column grid view that scrolls its selected child into view. */
public class VerticalScrollGridView extends VerticalGridView {

    public VerticalScrollGridView(Context context) {
        this(context, null);
    }

    public VerticalScrollGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalScrollGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

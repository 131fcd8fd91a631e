/*
 * A HorizontalGridView subclass with no behaviour of its own; the shorter constructors pass null
 * attributes and a zero default style to the three-argument one.
 */
package com.tencent.qqlivetv.widget;

import com.tencent.qqlivetv.widget.gridview.HorizontalGridView;

import android.content.Context;
import android.util.AttributeSet;

/** A row grid view for menus. */
public class SafeHGridView extends HorizontalGridView {

    public SafeHGridView(Context context) {
        this(context, null);
    }

    public SafeHGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SafeHGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

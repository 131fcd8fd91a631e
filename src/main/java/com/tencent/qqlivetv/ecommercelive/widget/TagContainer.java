/*
 * A LinearLayout with no behaviour of its own. Its three constructors mirror the platform's, so it
 * can be created in code or inflated from XML with attributes and a style.
 */
package com.tencent.qqlivetv.ecommercelive.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A row of a product's tags. */
public class TagContainer extends LinearLayout {

    public TagContainer(Context context) {
        super(context);
    }

    public TagContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

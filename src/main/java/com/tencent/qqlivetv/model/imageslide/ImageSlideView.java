/*
 * Adds nothing to NetworkImageView; both constructors pass straight through, so it loads URLs
 * exactly as the base class does.
 */
package com.tencent.qqlivetv.model.imageslide;

import android.content.Context;
import android.util.AttributeSet;

/** A network image of the personal entry. */
public class ImageSlideView extends NetworkImageView {

    public ImageSlideView(Context context) {
        super(context);
    }

    public ImageSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

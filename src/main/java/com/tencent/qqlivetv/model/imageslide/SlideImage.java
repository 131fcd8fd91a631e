package com.tencent.qqlivetv.model.imageslide;

import android.content.Context;
import android.util.AttributeSet;

/** A network image of the status bar (avatar, badge). */
public class SlideImage extends NetworkImageView {

    public SlideImage(Context context) {
        super(context);
    }

    public SlideImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

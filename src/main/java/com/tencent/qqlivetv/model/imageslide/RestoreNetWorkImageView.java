package com.tencent.qqlivetv.model.imageslide;

import android.content.Context;
import android.util.AttributeSet;

/** A network image view of a reused list row. */
public class RestoreNetWorkImageView extends NetworkImageView {

    public RestoreNetWorkImageView(Context context) {
        super(context);
    }

    public RestoreNetWorkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

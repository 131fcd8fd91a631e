package com.tencent.qqlivetv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A frame with a nine-patch frame (a focus shadow, say) drawn as its background. */
public class NinePatchFrameLayout extends FrameLayout {

    public NinePatchFrameLayout(Context context) {
        super(context);
    }

    public NinePatchFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NinePatchFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setNinePatch(int resId) {
        setBackgroundResource(resId);
    }

    public void clearNinePatch() {
        setBackground(null);
    }
}

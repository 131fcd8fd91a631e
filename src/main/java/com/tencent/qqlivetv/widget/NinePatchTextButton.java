package com.tencent.qqlivetv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A text button with a nine-patch frame (a focus shadow, say) drawn as its background. */
public class NinePatchTextButton extends TextView {

    public NinePatchTextButton(Context context) {
        super(context);
    }

    public NinePatchTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NinePatchTextButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setNinePatch(int resId) {
        setBackgroundResource(resId);
    }

    public void clearNinePatch() {
        setBackground(null);
    }
}

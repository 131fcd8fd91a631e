package com.tencent.qqlivetv.widget.autolayout;

public class AutoFrameLayout extends android.widget.FrameLayout {
    public AutoFrameLayout(android.content.Context context) {
        super(context);
    }

    public AutoFrameLayout(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoFrameLayout(android.content.Context context, android.util.AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

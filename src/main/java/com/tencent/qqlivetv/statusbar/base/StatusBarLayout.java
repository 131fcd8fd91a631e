package com.tencent.qqlivetv.statusbar.base;

public class StatusBarLayout extends android.widget.FrameLayout {
    public StatusBarLayout(android.content.Context context) {
        super(context);
    }

    public StatusBarLayout(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusBarLayout(android.content.Context context, android.util.AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

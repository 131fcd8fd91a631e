package com.tencent.qqlivetv.error;

public class CommonErrorView extends android.widget.FrameLayout {
    public CommonErrorView(android.content.Context context) {
        super(context);
    }

    public CommonErrorView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonErrorView(android.content.Context context, android.util.AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

package com.tencent.qqlivetv.widget.autolayout;

public class AutoConstraintLayout extends android.support.constraint.ConstraintLayout {
    public AutoConstraintLayout(android.content.Context context) {
        super(context);
    }

    public AutoConstraintLayout(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoConstraintLayout(android.content.Context context, android.util.AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

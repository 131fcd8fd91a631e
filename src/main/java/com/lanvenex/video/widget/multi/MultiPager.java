package com.lanvenex.video.widget.multi;

public class MultiPager extends android.widget.FrameLayout {
    public MultiPager(android.content.Context context) {
        super(context);
    }

    public MultiPager(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiPager(android.content.Context context, android.util.AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

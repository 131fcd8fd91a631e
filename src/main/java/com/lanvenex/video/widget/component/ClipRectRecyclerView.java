package com.lanvenex.video.widget.component;

public class ClipRectRecyclerView extends com.lanvenex.video.widget.component.RecyclerView {
    public ClipRectRecyclerView(android.content.Context context) {
        super(context);
    }

    public ClipRectRecyclerView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public ClipRectRecyclerView(android.content.Context context, android.util.AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

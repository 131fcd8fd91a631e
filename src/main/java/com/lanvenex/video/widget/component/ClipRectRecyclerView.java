/*
 * A RecyclerView of this package whose three constructors pass their arguments straight to the
 * superclass and add nothing else.
 */
package com.lanvenex.video.widget.component;

import android.content.Context;
import android.util.AttributeSet;

public class ClipRectRecyclerView extends RecyclerView {
    public ClipRectRecyclerView(Context context) {
        super(context);
    }

    public ClipRectRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClipRectRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

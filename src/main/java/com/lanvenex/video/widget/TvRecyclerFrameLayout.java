package com.lanvenex.video.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A frame whose children are placed by layout specs: each child's top space and its scroll offset. */
public class TvRecyclerFrameLayout extends FrameLayout {

    /** How one child is placed: space above it (design pixels) and its offset when scrolled to. */
    public static class LayoutSpec {
        private final int space;
        private int offset;

        private LayoutSpec(int space) {
            this.space = space;
        }

        public static LayoutSpec create(int space) {
            return new LayoutSpec(space);
        }

        /** A spec to set further values on; build finishes it. */
        public static LayoutSpec builder(int space) {
            return new LayoutSpec(space);
        }

        public LayoutSpec setOffset(int offset) {
            this.offset = offset;
            return this;
        }

        public LayoutSpec build() {
            return this;
        }

        public int getSpace() {
            return space;
        }

        public int getOffset() {
            return offset;
        }
    }

    public TvRecyclerFrameLayout(Context context) {
        super(context);
    }

    public TvRecyclerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TvRecyclerFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

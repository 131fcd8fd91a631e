package com.lanvenex.video.widget.multi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.View;
import android.widget.FrameLayout;

/** The channel pages of the home screen, side by side; it scrolls to an offset and moves the focus between pages. */
public class MultiPager extends FrameLayout {

    /** Scrolls the pager's content vertically. */
    public class ScrollHelper {
        public void scrollToOffset(int offset) {
            scrollTo(getScrollX(), offset);
        }

        /** Scrolls back to the top over duration milliseconds. */
        public void resetOffset(int duration) {
            android.animation.ObjectAnimator.ofInt(MultiPager.this, "scrollY", getScrollY(), 0)
                    .setDuration(Math.max(0, duration)).start();
        }
    }

    private final ScrollHelper scrollHelper = new ScrollHelper();

    public MultiPager(Context context) {
        super(context);
    }

    public MultiPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ScrollHelper getScrollHelper() {
        return scrollHelper;
    }

    /** Moves the focus inside the pager in a direction; false when nothing there takes it. */
    public boolean moveFocus(int direction) {
        View focused = findFocus();
        View next = focused == null ? null : FocusFinder.getInstance().findNextFocus(this, focused, direction);
        if (next == null) {
            return focused == null && requestFocus(direction);
        }
        return next.requestFocus(direction);
    }
}

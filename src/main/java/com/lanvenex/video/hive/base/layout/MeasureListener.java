package com.lanvenex.video.hive.base.layout;

/**
 * Handed to a component's onMeasure: the component may give its own size through
 * setMeasuredSize; without it, the component keeps the size it was measured with.
 */
public class MeasureListener {
    private int mMeasuredWidth = -1;
    private int mMeasuredHeight = -1;

    public void setMeasuredSize(int width, int height) {
        mMeasuredWidth = width;
        mMeasuredHeight = height;
    }

    public boolean hasMeasuredSize() {
        return mMeasuredWidth >= 0 && mMeasuredHeight >= 0;
    }

    public int getMeasuredWidth() {
        return mMeasuredWidth;
    }

    public int getMeasuredHeight() {
        return mMeasuredHeight;
    }

    public void reset() {
        mMeasuredWidth = -1;
        mMeasuredHeight = -1;
    }
}

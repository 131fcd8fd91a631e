package com.tencent.qqlivetv.arch.observable;

import android.databinding.BaseObservable;
import android.text.TextUtils;

import java.util.Arrays;

/**
 * Plain holder even though it extends BaseObservable: no setter calls notifyPropertyChanged.
 */
public class ItemLayoutInfo  extends BaseObservable {
    private int left;
    private int top;
    private int right;
    private int bottom;
    private String text;
    private String subtext;
    private int height;
    private int gravity;
    private int maxWidth;

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setSubtext(String subtext) { this.subtext = subtext; }

    public String getSubtext() { return subtext; }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getHeight() { return height; }

    public void setTop(int top) {
        this.top = top;
    }

    public int getTop() { return top; }

    public void setRight(int right) { this.right = right; }

    public int getRight() { return right; }

    public void setBottom(int bottom) { this.bottom = bottom; }

    public int getBottom() { return bottom; }

    public void setGravity(int gravity) { this.gravity = gravity; }

    public int getGravity() { return gravity; }

    public void setMaxWidth(int w) { this.maxWidth = w; }

    public int getMaxWidth() { return this.maxWidth; }

    /**
     * Compares all nine fields, with strings checked by TextUtils.equals so two nulls match. The
     * getClass check means a subclass instance is never equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ItemLayoutInfo other = (ItemLayoutInfo) o;

        return left == other.left && top == other.top && right == other.right && bottom == other.bottom
                && TextUtils.equals(text, other.text)
                && TextUtils.equals(subtext, other.subtext)
                && height == other.height
                && gravity == other.gravity
                && maxWidth == other.maxWidth;
    }

    @Override
    public int hashCode() {
        // Uses the same nine fields as equals, so change both together.
        return Arrays.hashCode(new Object[]{left, top, right, bottom, text, subtext, height, gravity, maxWidth});
    }
}

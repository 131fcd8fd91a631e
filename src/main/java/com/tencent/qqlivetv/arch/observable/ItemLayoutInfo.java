/*
 * Mutable value holder for one item's layout and look: four edge values, a height, a gravity and a
 * maximum width, a text and subtext, an item type and five colour resource ids. Title is another
 * name for text, so both names read and write one field. The setters only store values and do not
 * call any notify method of BaseObservable. equals and hashCode cover every field, so two
 * separately built instances with the same contents compare equal and hash alike.
 */
package com.tencent.qqlivetv.arch.observable;

import android.databinding.BaseObservable;
import android.text.TextUtils;

import java.util.Arrays;

public class ItemLayoutInfo  extends BaseObservable {
    /**
     * The four edge values are stored independently, and nothing here checks that left is below
     * right or top below bottom.
     */
    private int left;
    private int top;
    private int right;
    private int bottom;
    private String text;
    private String subtext;
    /**
     * Height is stored apart from top and bottom and is not derived from them.
     */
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

    // The menu item's kind and the colour resources of its states.
    private int type;
    private int normalColorRes;
    private int focusColorRes;
    private int selectedColorRes;
    private int focusTextColorRes;
    private int selectedTextColorRes;

    /** The title of a menu item is its text. */
    public void setTitle(String title) { setText(title); }

    /**
     * Returns the text field, so a value passed to setText is also the title.
     */
    public String getTitle() { return getText(); }

    public void setType(int type) { this.type = type; }

    public int getType() { return type; }

    public void setNormalColorRes(int res) { this.normalColorRes = res; }

    public int getNormalColorRes() { return normalColorRes; }

    public void setFocusColorRes(int res) { this.focusColorRes = res; }

    public int getFocusColorRes() { return focusColorRes; }

    public void setSelectedColorRes(int res) { this.selectedColorRes = res; }

    public int getSelectedColorRes() { return selectedColorRes; }

    public void setFocusTextColorRes(int res) { this.focusTextColorRes = res; }

    public int getFocusTextColorRes() { return focusTextColorRes; }

    public void setSelectedTextColorRes(int res) { this.selectedTextColorRes = res; }

    public int getSelectedTextColorRes() { return selectedTextColorRes; }

    /**
     * Compares all fifteen fields, with strings checked by TextUtils.equals so two nulls match. The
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
                && maxWidth == other.maxWidth
                && type == other.type
                && normalColorRes == other.normalColorRes
                && focusColorRes == other.focusColorRes
                && selectedColorRes == other.selectedColorRes
                && focusTextColorRes == other.focusTextColorRes
                && selectedTextColorRes == other.selectedTextColorRes;
    }

    /**
     * Because every field has a setter, calling one on an instance already held in a HashSet or
     * used as a HashMap key changes its hash, and the collection will then fail to find it.
     */
    @Override
    public int hashCode() {
        // Uses the same fifteen fields as equals, so change both together.
        return Arrays.hashCode(new Object[]{left, top, right, bottom, text, subtext, height, gravity, maxWidth,
                type, normalColorRes, focusColorRes, selectedColorRes, focusTextColorRes, selectedTextColorRes});
    }
}

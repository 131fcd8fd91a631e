package com.tencent.qqlivetv.search.detail.unit;

import com.tencent.qqlivetv.detail.datamodel.base.BaseUnitModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One row of a detail unit: a horizontal list of items shown as a single item of the page's list,
 * with its padding, size, item spacing and focus behaviour, and the position selected in it.
 */
public class VideoUnitAdapter extends SearchItem {
    private List<SearchItem> items;
    private final int[] padding = new int[4];
    private int layoutWidth = -1;
    private int layoutHeight = -2;
    private int itemSpacing = 0;
    private boolean focusLoopEnabled = true;
    private boolean focusMemoryEnabled = true;
    private int selectedPosition = -1;

    public VideoUnitAdapter(BaseUnitModel unit, List<SearchItem> items) {
        super(unit, null);
        this.items = items == null ? Collections.<SearchItem>emptyList() : items;
    }

    public void setData(List<SearchItem> items) {
        this.items = items == null ? Collections.<SearchItem>emptyList() : items;
        if (selectedPosition >= this.items.size()) {
            selectedPosition = -1;
        }
    }

    public List<SearchItem> getItems() {
        return items;
    }

    /** The item at the position, or null out of the row. */
    public SearchItem getItem(int position) {
        return position < 0 || position >= items.size() ? null : items.get(position);
    }

    /** The holder of the item at the position, or null out of the row. */
    public UnitItemHelperKt findHolder(int position) {
        return getItem(position) == null ? null : new UnitItemHelperKt(this, position);
    }

    void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    public int[] getPadding() {
        return padding.clone();
    }

    /** -1 fills the parent, -2 wraps the content. */
    public void setLayoutSize(int width, int height) {
        layoutWidth = width;
        layoutHeight = height;
    }

    public int getLayoutWidth() {
        return layoutWidth;
    }

    public int getLayoutHeight() {
        return layoutHeight;
    }

    public void setItemSpacing(int spacing) {
        itemSpacing = spacing;
    }

    public int getItemSpacing() {
        return itemSpacing;
    }

    public void setFocusLoopEnabled(boolean enabled) {
        focusLoopEnabled = enabled;
    }

    public boolean isFocusLoopEnabled() {
        return focusLoopEnabled;
    }

    public void setFocusMemoryEnabled(boolean enabled) {
        focusMemoryEnabled = enabled;
    }

    public boolean isFocusMemoryEnabled() {
        return focusMemoryEnabled;
    }

    @Override
    public Object getData() {
        return new ArrayList<>(items);
    }

    @Override
    public int getViewType() {
        return 0;
    }
}

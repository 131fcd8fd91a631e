package com.tencent.qqlivetv.search.detail.unit;

import java.util.Collection;
import java.util.List;

/**
 * The set-up of a row's items (static helpers), and the holder of one item of a row, through which
 * the item is marked selected and the row's selection moved.
 */
public class UnitItemHelperKt {
    private final VideoUnitAdapter adapter;
    private final int position;

    UnitItemHelperKt(VideoUnitAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /** Marks the held item selected (extra data "selected") or not. */
    public void setSelected(boolean selected) {
        SearchItem item = adapter.getItem(position);
        if (item != null) {
            item.setExtraData("selected", selected);
        }
    }

    /** Moves the row's selection to the position; the item selected before is unmarked. */
    public void select(int pos) {
        int old = adapter.getSelectedPosition();
        if (old != pos && adapter.getItem(old) != null) {
            adapter.getItem(old).setExtraData("selected", false);
        }
        adapter.setSelectedPosition(pos);
    }

    /** Each item's index is its position in the list. */
    public static void setupItems(List<? extends SearchItem> items) {
        if (items == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            SearchItem item = items.get(i);
            if (item != null) {
                item.setIndex(i);
            }
        }
    }

    /** Each item learns the size of its row (extra data "row_size"). */
    public static void setupSizes(Collection<SearchItem> items) {
        if (items == null) {
            return;
        }
        for (SearchItem item : items) {
            if (item != null) {
                item.setExtraData("row_size", items.size());
            }
        }
    }

    /** The first item of the row takes the row's default focus (extra data "default_focus"). */
    public static void setupFocus(List<SearchItem> items) {
        if (items == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            SearchItem item = items.get(i);
            if (item != null) {
                item.setExtraData("default_focus", i == 0);
            }
        }
    }
}

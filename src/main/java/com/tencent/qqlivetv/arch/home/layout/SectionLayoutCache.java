/*
 * Holds its own list of laid out component items by adapter position; every method locks the
 * instance, so a replace never interleaves with a lookup.
 */
package com.tencent.qqlivetv.arch.home.layout;

import com.lanvenex.video.widget.component.layout.ComponentItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Caches the laid out items of the home sections by adapter position.
 */
public class SectionLayoutCache {
    private final List<ComponentItem> items = new ArrayList<>();

    public synchronized void setItems(List<ComponentItem> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
    }

    /**
     * A position out of range, such as -1 or one past a shorter list, gives null instead of
     * throwing.
     */
    public synchronized ComponentItem getItemByPosition(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public synchronized int getItemCount() {
        return items.size();
    }

    public synchronized void clear() {
        items.clear();
    }
}

/*
 * Holds one item's settings in a status bar state as values that never change once built, so a
 * change makes a new object (withSpecial). Equality compares field by field, with the item data
 * compared by identity.
 */
package com.tencent.qqlivetv.statusbar.base;

import com.tencent.qqlivetv.statusbar.data.Item;

import java.util.Collections;
import java.util.List;

/**
 * One item of the status bar's state: its type, order (left items negative), priority, size in
 * pixels, its data, the pages it shows on (empty for all) and whether it is a special item.
 */
public class StatusBarItemState {
    public final int type;
    public final int order;
    public final int priority;
    public final int width;
    public final int height;
    public final Item item;
    public final List<Integer> pages;
    public final boolean special;

    public StatusBarItemState(int type, int order, int priority, int width, int height, Item item,
            List<Integer> pages, boolean special) {
        this.type = type;
        this.order = order;
        this.priority = priority;
        this.width = width;
        this.height = height;
        this.item = item;
        // A null page list becomes the empty list; otherwise the field is a read-only view over
        // the list passed in.
        this.pages = pages == null ? Collections.<Integer>emptyList() : Collections.unmodifiableList(pages);
        this.special = special;
    }

    StatusBarItemState withSpecial(boolean newSpecial) {
        return new StatusBarItemState(type, order, priority, width, height, item, pages, newSpecial);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof StatusBarItemState)) {
            return false;
        }
        StatusBarItemState other = (StatusBarItemState) o;
        // The item is compared with ==, so two equal-looking Item objects from separate responses
        // make the states differ.
        return type == other.type && order == other.order && priority == other.priority
                && width == other.width && height == other.height && item == other.item
                && pages.equals(other.pages) && special == other.special;
    }

    @Override
    public int hashCode() {
        // Hashes only type, order, priority and special, a subset of the fields equals checks, so
        // equal states still hash alike.
        return ((type * 31 + order) * 31 + priority) * 31 + (special ? 1 : 0);
    }

    @Override
    public String toString() {
        return StatusBarItemTypes.nameOf(type) + "@" + order;
    }
}

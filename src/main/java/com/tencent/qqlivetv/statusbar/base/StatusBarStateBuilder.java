/*
 * Copies a state's items and hidden types, then lets callers change the copy in place and chain
 * the calls. build snapshots the copy into a StatusBarState, and commit passes the builder itself
 * to the bar it came from. Items sit in a TreeMap, so they iterate by ascending type.
 */
package com.tencent.qqlivetv.statusbar.base;

import com.tencent.qqlivetv.statusbar.data.Item;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/** Makes the next status bar state: items added, removed and marked; commit hands it to the status bar. */
public class StatusBarStateBuilder implements StatusBarEditor {
    private final StatusBar statusBar;
    private final Map<Integer, StatusBarItemState> items;
    private final Set<Integer> hidden;

    StatusBarStateBuilder(StatusBar statusBar, Map<Integer, StatusBarItemState> items, Set<Integer> hidden) {
        this.statusBar = statusBar;
        // These are copies, so edits never reach the state the builder was made from.
        this.items = new TreeMap<>(items);
        this.hidden = new HashSet<>(hidden);
    }

    @Override
    public Map<Integer, StatusBarItemState> getItems() {
        // Returns the live map: changes made through it go into the next build.
        return items;
    }

    @Override
    public StatusBarStateBuilder showItem(int type) {
        hidden.remove(type);
        return this;
    }

    /** The item keeps running, with its view hidden, until it is shown again. */
    @Override
    public StatusBarStateBuilder hideItem(int type) {
        hidden.add(type);
        return this;
    }

    public StatusBarStateBuilder addItem(int type, int order, int priority, int width, int height, Item item) {
        return addItem(type, order, priority, width, height, item, null);
    }

    public StatusBarStateBuilder addItem(int type, int order, int priority, int width, int height, Item item,
            List<Integer> pages) {
        StatusBarItemState old = items.get(type);
        // Keeps the old special flag: if type 5 was marked special, adding type 5 again with new
        // sizes leaves it special.
        items.put(type, new StatusBarItemState(type, order, priority, width, height, item, pages,
                old != null && old.special));
        return this;
    }

    public StatusBarStateBuilder remove(int type) {
        // Leaves the hidden set untouched, so a type that is hidden, removed and added again comes
        // back hidden.
        items.remove(type);
        return this;
    }

    public StatusBarStateBuilder markSpecial(int type) {
        return mark(type, true);
    }

    public StatusBarStateBuilder markNormal(int type) {
        return mark(type, false);
    }

    private StatusBarStateBuilder mark(int type, boolean special) {
        StatusBarItemState old = items.get(type);
        // Marking a type that is not in the map does nothing.
        if (old != null) {
            items.put(type, old.withSpecial(special));
        }
        return this;
    }

    public Map<Integer, StatusBarItemState> getItemMap() {
        return items;
    }

    public StatusBarState build() {
        return new StatusBarState(items, hidden);
    }

    /** Hands the new state to the status bar it was made from. */
    public void commit() {
        // A builder from newBuilder has no bar, so its commit does nothing.
        if (statusBar != null) {
            statusBar.onStateUpdate(this);
        }
    }
}

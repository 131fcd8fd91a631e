package com.tencent.qqlivetv.statusbar.base;

import com.tencent.qqlivetv.statusbar.data.Item;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Makes the next status bar state: items added, removed and marked; commit hands it to the status bar. */
public class StatusBarStateBuilder {
    private final StatusBar statusBar;
    private final Map<Integer, StatusBarItemState> items;

    StatusBarStateBuilder(StatusBar statusBar, Map<Integer, StatusBarItemState> items) {
        this.statusBar = statusBar;
        this.items = new TreeMap<>(items);
    }

    public StatusBarStateBuilder addItem(int type, int order, int priority, int width, int height, Item item) {
        return addItem(type, order, priority, width, height, item, null);
    }

    public StatusBarStateBuilder addItem(int type, int order, int priority, int width, int height, Item item,
            List<Integer> pages) {
        StatusBarItemState old = items.get(type);
        items.put(type, new StatusBarItemState(type, order, priority, width, height, item, pages,
                old != null && old.special));
        return this;
    }

    public StatusBarStateBuilder remove(int type) {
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
        if (old != null) {
            items.put(type, old.withSpecial(special));
        }
        return this;
    }

    public Map<Integer, StatusBarItemState> getItemMap() {
        return items;
    }

    public StatusBarState build() {
        return new StatusBarState(items);
    }

    /** Hands the new state to the status bar it was made from. */
    public void commit() {
        if (statusBar != null) {
            statusBar.onStateUpdate(this);
        }
    }
}

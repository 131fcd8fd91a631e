package com.tencent.qqlivetv.statusbar.base;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

/** The items a status bar shows, by type; a state does not change, a builder makes the next one. */
public class StatusBarState {
    private final Map<Integer, StatusBarItemState> items;

    StatusBarState(Map<Integer, StatusBarItemState> items) {
        this.items = Collections.unmodifiableMap(new TreeMap<>(items));
    }

    public static StatusBarStateBuilder newBuilder() {
        return new StatusBarStateBuilder(null, Collections.<Integer, StatusBarItemState>emptyMap());
    }

    /** A builder from this state, whose commit hands the new state to the status bar. */
    public StatusBarStateBuilder edit(StatusBar statusBar) {
        return new StatusBarStateBuilder(statusBar, items);
    }

    public boolean contains(int type) {
        return items.containsKey(type);
    }

    public boolean isItemShown(int type) {
        return contains(type);
    }

    public StatusBarItemState getItem(int type) {
        return items.get(type);
    }

    public Map<Integer, StatusBarItemState> getItemMap() {
        return items;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StatusBarState && items.equals(((StatusBarState) o).items);
    }

    @Override
    public int hashCode() {
        return items.hashCode();
    }

    @Override
    public String toString() {
        return "StatusBarState" + items.values();
    }
}

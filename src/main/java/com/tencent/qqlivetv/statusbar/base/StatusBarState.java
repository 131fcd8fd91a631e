package com.tencent.qqlivetv.statusbar.base;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/** The items a status bar shows, by type; a state does not change, a builder makes the next one. */
public class StatusBarState {
    private final Map<Integer, StatusBarItemState> items;
    /** Types that the state holds but whose views are hidden. */
    private final Set<Integer> hidden;

    StatusBarState(Map<Integer, StatusBarItemState> items, Set<Integer> hidden) {
        this.items = Collections.unmodifiableMap(new TreeMap<>(items));
        this.hidden = Collections.unmodifiableSet(new HashSet<>(hidden));
    }

    public static StatusBarStateBuilder newBuilder() {
        return new StatusBarStateBuilder(null, Collections.<Integer, StatusBarItemState>emptyMap(),
                Collections.<Integer>emptySet());
    }

    /** A builder from this state, whose commit hands the new state to the status bar. */
    public StatusBarStateBuilder edit(StatusBar statusBar) {
        return new StatusBarStateBuilder(statusBar, items, hidden);
    }

    public boolean contains(int type) {
        return items.containsKey(type);
    }

    public boolean isItemShown(int type) {
        return contains(type) && !hidden.contains(type);
    }

    public StatusBarItemState getItem(int type) {
        return items.get(type);
    }

    public Map<Integer, StatusBarItemState> getItemMap() {
        return items;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StatusBarState && items.equals(((StatusBarState) o).items)
                && hidden.equals(((StatusBarState) o).hidden);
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

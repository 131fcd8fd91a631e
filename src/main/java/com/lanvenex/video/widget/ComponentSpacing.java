package com.lanvenex.video.widget;

/** The gap between neighbouring items in a run of count items of a component row. */
public class ComponentSpacing {
    private final int count;
    private final int spacing;

    public ComponentSpacing(int count, int spacing) {
        this.count = count;
        this.spacing = spacing;
    }

    public int getCount() {
        return count;
    }

    public int getSpacing() {
        return spacing;
    }
}

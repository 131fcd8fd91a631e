package com.lanvenex.video.widget;

/** The spacing of a run of list items; it may also set the gap below the list's row. */
public class ListSection extends ComponentSpacing {
    private int verticalSpacing;

    public ListSection(int count, int spacing) {
        super(count, spacing);
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
    }

    public int getVerticalSpacing() {
        return verticalSpacing;
    }
}

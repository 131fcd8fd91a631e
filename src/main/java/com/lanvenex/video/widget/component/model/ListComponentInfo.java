package com.lanvenex.video.widget.component.model;

import com.lanvenex.video.widget.ComponentSpacing;

import java.util.List;

/** The line of a list section: its items side by side, with margins set from the line's info. */
public class ListComponentInfo extends ComponentRow {

    public ListComponentInfo(boolean horizontalRow, int count, List<?> spacings,
            int verticalSpacing, int horizontalSpacing, int childWidth, int childHeight) {
        super(horizontalRow, count, spacings, verticalSpacing, horizontalSpacing, childWidth, childHeight);
    }
}

package com.lanvenex.video.widget.component.layout;

import com.lanvenex.video.widget.ComponentSpacing;

import java.util.List;

/** A line of views side by side; see the model ComponentRow, whose layout it uses. */
public class ComponentRow extends com.lanvenex.video.widget.component.model.ComponentRow {

    public ComponentRow(boolean horizontalRow, int count, List<?> spacings,
            int verticalSpacing, int horizontalSpacing, int childWidth, int childHeight) {
        super(horizontalRow, count, spacings, verticalSpacing, horizontalSpacing, childWidth, childHeight);
    }
}

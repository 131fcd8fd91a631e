package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.video.R;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.ui.view.component.TVBaseComponent;
import com.lanvenex.video.util.DrawableGetter;

/**
 * Component whose elements are supplied by its binder (registered in ComponentCpRegistry).
 */
public class HorizontalFilterItemComponent extends TVBaseComponent {
    DrawableElement backgroundDrawable;
    HiveNode titleNode;

    private boolean selectedStyle;
    private boolean highlighted;

    public void setFilterName(String name) {
        titleNode.setText(name);
        requestLayout();
    }

    /** The filter in use: its name is drawn in the highlight colour. */
    public void setSelectedStyle(boolean selected) {
        selectedStyle = selected;
        updateTitleColor();
    }

    /** The filter is highlighted: its background shows. */
    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        backgroundDrawable.setVisible(highlighted);
        updateTitleColor();
    }

    private void updateTitleColor() {
        titleNode.setTextColor(DrawableGetter.getColor(selectedStyle || highlighted
                ? R.color.arch_text_highlight : R.color.arch_text_title));
        invalidate();
    }
}

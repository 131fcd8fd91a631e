/*
 * Shows a title as one line of 32-size text in the title colour, vertically centred and inset 24
 * from both sides of whatever size the component is given. setTitle sets the text and then
 * requests a layout, so the centring is recomputed from the new text height.
 */
package com.tencent.qqlivetv.arch.yjview;

import com.ktkid.video.R;
import com.lanvenex.video.hive.base.LayoutHelper;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.hive.element.TextElement;
import com.lanvenex.video.ui.view.component.TVBaseComponent;
import com.lanvenex.video.util.DrawableGetter;

/**
 * The title row of a match ranking list.
 */
public class MatchRankListTitleComponent extends TVBaseComponent {
    HiveNode node;
    TextElement text;

    @Override
    public void onCreate() {
        super.onCreate();
        addElement(node, text);
        node.setTextSize(32f);
        node.setMaxLines(1);
        node.setTextColor(DrawableGetter.getColor(R.color.arch_text_title));
    }

    public void setTitle(String title) {
        node.setText(title);
        requestLayout();
    }

    @Override
    protected void onLayout(int width, int height, boolean changed, LayoutHelper.Result result) {
        super.onLayout(width, height, changed, result);
        // Centring uses the component's own height, e.g. a height of 80 with a text height of 40
        // gives a top of 20.
        int top = (getHeight() - node.getTextHeight()) / 2;
        node.setDesignRect(24, top, getWidth() - 24, top + node.getTextHeight());
    }
}
